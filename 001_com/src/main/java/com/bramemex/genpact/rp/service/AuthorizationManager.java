/*
 * Passes each Authorization operation straight to the injected AuthorizationDao inside a Spring
 * transaction. The class-level @Transactional makes save and delete read-write, and the three read
 * methods override it with readOnly = true.
 */
package com.bramemex.genpact.rp.service;

import com.bramemex.genpact.rp.persistence.dao.AuthorizationDao;
import com.bramemex.genpact.rp.persistence.entity.Authorization;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 用户操作权限Authorization的Service类
 * 
 *
 */
@Service
@Transactional
public class AuthorizationManager {

	@Autowired
	private AuthorizationDao authorizationDao;

	@Transactional(readOnly = true)
	public Authorization getAuthorization(Integer id) {
		return authorizationDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Authorization> getAllAuthorization() {
		return authorizationDao.getAll();
	}

	@Transactional(readOnly = true)
	public Page<Authorization> search(Page<Authorization> page,
			List<PropertyFilter> filters) {
		// findPage fills the passed page with the current slice of matches and the total count,
		// then returns that same page, so callers may read either one.
		return authorizationDao.findPage(page, filters);
	}

	public void saveAuthorization(Authorization authorization) {
		// springside's save calls saveOrUpdate, so this both inserts new entities and updates
		// loaded ones.
		authorizationDao.save(authorization);
	}

	public void deleteAuthorization(Integer id) {
		authorizationDao.delete(id);
	}

}
