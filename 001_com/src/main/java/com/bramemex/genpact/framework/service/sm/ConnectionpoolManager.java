/*
 * Wraps ConnectionpoolDao with get, list, save and delete calls for Connectionpool entities;
 * Spring runs each public method in a transaction, read-only for the two lookups.
 */
package com.bramemex.genpact.framework.service.sm;

import com.bramemex.genpact.framework.persistence.dao.sm.ConnectionpoolDao;
import com.bramemex.genpact.framework.persistence.entity.sm.Connectionpool;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ConnectionpoolManager {

	@Autowired
	private ConnectionpoolDao connectionpoolDao;
	
	@Transactional(readOnly = true)
	public Connectionpool getConnectionpool(int id) {
		return connectionpoolDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Connectionpool> getAllConnectionpool() {
		return connectionpoolDao.getAll();
	}

	/**
	 * Save and delete use the writable class-level transaction, so an unchecked exception from the
	 * DAO rolls the change back.
	 */
	public void saveConnectionpool(Connectionpool entity) {
		connectionpoolDao.save(entity);
	}

	public void deleteConnectionpool(int id) {
		connectionpoolDao.delete(id);
	}

}
