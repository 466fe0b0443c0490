/*
 * Adds paged, filtered Server search to the CRUD in ServerManager, run in a read-only transaction
 * through its own injected DAO.
 */
package com.bramemex.genpact.framework.service.sm;

import com.bramemex.genpact.framework.persistence.dao.sm.ServerDao;
import com.bramemex.genpact.framework.persistence.entity.sm.Server;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class ServerService extends ServerManager {

	/**
	 * Spring injects this field apart from the parent's private one, so each class reads through
	 * its own reference.
	 */
	@Autowired
	private ServerDao serverDao;
	
	public ServerService() {
		super();
	}

	@Transactional(readOnly = true)
	public Page<Server> searchServer(Page<Server> page, List<PropertyFilter> filters) {		
		
		return serverDao.findPage(page, filters);
	}

	

}
