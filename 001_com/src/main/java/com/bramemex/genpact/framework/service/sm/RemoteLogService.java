/*
 * Passes a Datasource's id, URL, driver class, user name and password to static RemoteLogDaoUtil
 * calls. These calls refresh a connection, list app names and build the online-user count report.
 */
package com.bramemex.genpact.framework.service.sm;

import com.bramemex.genpact.framework.persistence.dao.sm.RemoteLogDaoUtil;
import com.bramemex.genpact.framework.persistence.entity.sm.Datasource;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Unlike the other services here, it declares no Spring transaction; each call reads the
 * Datasource fields and leaves the work to RemoteLogDaoUtil. A null Datasource throws
 * NullPointerException.
 */
@Service
public class RemoteLogService {

	public List<Map<String, Object>> exportEverydayPermonthOnlineUserCountReport(Datasource datasource, Map<String, Object> parameter) {
		return RemoteLogDaoUtil.exportEverydayPermonthOnlineUserCountReport(datasource.getDsId(), datasource.getUrl(), datasource.getDriverClass(), datasource.getUserName(),
				datasource.getPassword(), parameter);
	}

	public void refreshDataSource(Datasource datasource) throws SQLException {
		RemoteLogDaoUtil.refreshDataSource(datasource.getDsId(), datasource.getUrl(), datasource.getDriverClass(), datasource.getUserName(), datasource.getPassword());
	}

	public List<Map<String, Object>> searchAllAppName(Datasource datasource) {
		return RemoteLogDaoUtil.searchAllAppName(datasource.getDsId(), datasource.getUrl(), datasource.getDriverClass(), datasource.getUserName(), datasource.getPassword());
	}

}
