/*
 * Wraps ServerDao with get, list, save and delete calls for Server entities; each public method
 * runs in a Spring transaction, read-only for the lookups.
 */
package com.bramemex.genpact.framework.service.sm;

import com.bramemex.genpact.framework.persistence.dao.sm.ServerDao;
import com.bramemex.genpact.framework.persistence.entity.sm.Server;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ServerManager {


	@Autowired
	private ServerDao serverDao;
	

	
	@Transactional(readOnly = true)
	public Server getServer(int id) {
		return serverDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Server> getAllServer() {
		return serverDao.getAll();
	}

	/**
	 * Writes share the writable class transaction, so an unchecked DAO exception rolls them back.
	 */
	public void saveServer(Server entity) {
		serverDao.save(entity);
	}

	public void deleteServer(int id) {
		serverDao.delete(id);
	}

}
