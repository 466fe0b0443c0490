/*
 * Adds parent-child lookups over organizations, which are linked by parentId, to the CRUD methods
 * inherited from OrganizationManager.
 */
package com.bramemex.genpact.framework.service.pm;

import com.bramemex.genpact.framework.persistence.dao.pm.OrganizationDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Organization;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class OrganizationService extends OrganizationManager {

	/**
	 * Injected again here because the superclass field is private.
	 */
	@Autowired
	private OrganizationDao organizationDao;

	/**
	 * Whether the organization node has child nodes.
	 * 
	 * @param id
	 * @return 两种状态 是否有子节点 ， 叶子节点
	 */
	@Transactional(readOnly = true)
	public boolean hasChildren(int id) {
		List<Organization> childrens = organizationDao.findBy("parentId", id);
		if (childrens.size() > 0) {
			return true;
		}
		return false;
	}

	@Transactional(readOnly = true)
	public List<Organization> getAllChildren(int id) {
		// Returns direct children only, and no ordering property is passed, unlike the module
		// version of this lookup.
		return organizationDao.findBy("parentId", id);
	}

}
