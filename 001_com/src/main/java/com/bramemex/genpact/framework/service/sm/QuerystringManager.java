/*
 * Wraps QuerystringDao with get, list, save and delete calls for Querystring entities; each public
 * method runs in a Spring transaction, read-only for the lookups.
 */
package com.bramemex.genpact.framework.service.sm;

import com.bramemex.genpact.framework.persistence.dao.sm.QuerystringDao;
import com.bramemex.genpact.framework.persistence.entity.sm.Querystring;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class QuerystringManager {

	@Autowired
	private QuerystringDao querystringDao;
	
	@Transactional(readOnly = true)
	public Querystring getQuerystring(int id) {
		return querystringDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Querystring> getAllQuerystring() {
		return querystringDao.getAll();
	}

	/**
	 * Writes use the writable class transaction, so an unchecked exception from the DAO rolls them
	 * back.
	 */
	public void saveQuerystring(Querystring entity) {
		querystringDao.save(entity);
	}

	public void deleteQuerystring(int id) {
		querystringDao.delete(id);
	}

}
