/*
 * Adds paged, filtered Appserver search to the plain CRUD inherited from AppserverManager, and
 * runs the query in a read-only transaction.
 */
package com.bramemex.genpact.framework.service.sm;

import com.bramemex.genpact.framework.persistence.dao.sm.AppserverDao;
import com.bramemex.genpact.framework.persistence.entity.sm.Appserver;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AppServerService extends AppserverManager {
	/**
	 * Spring injects this field apart from the private DAO field in AppserverManager, so each
	 * class reads through its own reference.
	 */
	@Autowired
	private AppserverDao appserverDao;

	@Transactional(readOnly = true)
	public Page<Appserver> searchServer(Page<Appserver> page, List<PropertyFilter> filters) {		
		return appserverDao.findPage(page, filters);
	}

}
