/*
 * Wraps AppserverDao with get, list, save and delete calls for Appserver entities, each run in a
 * Spring transaction declared on the class.
 */
package com.bramemex.genpact.framework.service.sm;

import com.bramemex.genpact.framework.persistence.dao.sm.AppserverDao;
import com.bramemex.genpact.framework.persistence.entity.sm.Appserver;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AppserverManager {

	@Autowired
	private AppserverDao appserverDao;
	
	@Transactional(readOnly = true)
	public Appserver getAppserver(int id) {
		return appserverDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Appserver> getAllAppserver() {
		return appserverDao.getAll();
	}

	/**
	 * Saves inherit the writable class-level transaction, so an unchecked exception from the DAO
	 * rolls the save back.
	 */
	public void saveAppserver(Appserver entity) {
		appserverDao.save(entity);
	}

	public void deleteAppserver(int id) {
		appserverDao.delete(id);
	}

}
