/*
 * Wraps LocallogDao with get, list, save and delete calls for Locallog entities; each public
 * method runs in a Spring transaction, read-only for the lookups.
 */
package com.bramemex.genpact.framework.service.sm;

import com.bramemex.genpact.framework.persistence.dao.sm.LocallogDao;
import com.bramemex.genpact.framework.persistence.entity.sm.Locallog;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LocallogManager {

	@Autowired
	private LocallogDao locallogDao;
	
	@Transactional(readOnly = true)
	public Locallog getLocallog(int id) {
		return locallogDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Locallog> getAllLocallog() {
		return locallogDao.getAll();
	}

	/**
	 * Save and delete share the writable class transaction, so an unchecked DAO exception rolls
	 * them back.
	 */
	public void saveLocallog(Locallog entity) {
		locallogDao.save(entity);
	}

	public void deleteLocallog(int id) {
		locallogDao.delete(id);
	}

}
