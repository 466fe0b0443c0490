/*
 * Extends the pool CRUD of ConnectionpoolManager with two read paths. One is a paged search
 * limited to a single Server. The other sends the pool's server IP and port and the pool's JNDI
 * and service names to ConnectPoolMonitor, and returns the property values it reports.
 */
package com.bramemex.genpact.framework.service.sm;

import com.bramemex.genpact.framework.persistence.dao.sm.ConnectionpoolDao;
import com.bramemex.genpact.framework.persistence.dao.sm.ServerDao;
import com.bramemex.genpact.framework.persistence.entity.sm.Connectionpool;
import com.bramemex.genpact.framework.persistence.entity.sm.Server;
import com.bramemex.genpact.framework.service.exception.ServiceException;
import com.bramemex.genpact.framework.tools.database.ConnectPoolMonitor;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class ConnectionpoolService extends ConnectionpoolManager {
	private static final long serialVersionUID = 1L;


	/**
	 * Spring injects this field apart from the parent's private one, so each class reads through
	 * its own reference.
	 */
	@Autowired
	private ConnectionpoolDao connectionpoolDao;

	@Autowired
	private ServerDao serverDao;
	
	public ConnectionpoolService() {
		super();
	}

	@Transactional(readOnly = true)
	public Page<Connectionpool> searchAllConnectionpool(Integer serverId,Page<Connectionpool> page, List<PropertyFilter> filters) {
		// The id is first resolved to a Server entity, because the DAO filters pools by the entity
		// and not by its id.
		Server server = serverDao.get(serverId);
		return connectionpoolDao.findAllConnectionpool(server,page, filters);
	}


	@Transactional(readOnly = true)
	public Map<String, String> searchConnectionpoolInfo(Integer connectionpoolId)throws ServiceException {
		// Any exception from loading the pool, reading its server or calling the monitor,
		// including a NullPointerException if the pool or its server is null, reaches callers only
		// as a ServiceException.
		try {
			Connectionpool pool = connectionpoolDao.get(connectionpoolId);
			Server server = pool.getServer();			
			return ConnectPoolMonitor.getJbossConnectionPoolPropertyValue(server.getIp(), server.getPort(), pool.getJndiName(), pool.getServiceName());
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

}
