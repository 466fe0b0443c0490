/*
 * Queries a remote app server's log tables from its connection details. Each query asks
 * DynamicDataSourceWrapper for a data source and DynamicSqlSessionFactoryWrapper for a factory on
 * it. It then reuses or creates the RemoteLogDao cached for that factory and delegates to it.
 * refreshDataSource goes straight to the data-source wrapper and touches no cached dao.
 */
package com.bramemex.genpact.framework.persistence.dao.sm;

import com.bramemex.genpact.framework.common.db.DynamicDataSourceWrapper;
import com.bramemex.genpact.framework.common.mybatis.DynamicSqlSessionFactoryWrapper;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSessionFactory;

public class RemoteLogDaoUtil {
	/**
	 * Keyed by SqlSessionFactory instance; Hashtable throws NullPointerException on a null key, so
	 * a null factory fails at the lookup.
	 */
	private static Map<Object,RemoteLogDao> remoteLogDao = new  Hashtable<Object,RemoteLogDao>();
	public static RemoteLogDao getRemoteLogDao(Integer appServerId,String url,String driver,String userName,String password){
		DataSource ds = DynamicDataSourceWrapper.createDataSourceWrapper().buildDynamicDataSource(appServerId, url, driver, userName, password);
		SqlSessionFactory ssf = DynamicSqlSessionFactoryWrapper.createSqlSessionFactoryWrapper().buildSqlSessionFactory(ds);
		// A dao is reused only when the wrapper hands back a factory equal to one already cached;
		// any other factory gets a new dao that stays in the map.
		RemoteLogDao rldao = remoteLogDao.get(ssf);
		if (null==rldao){
			rldao = new RemoteLogDao(ssf);
			remoteLogDao.put(ssf,rldao);
		}
		return rldao;
	}
	public static List<Map<String, Object>> exportEverydayPermonthOnlineUserCountReport(
			Integer appServerId,
			String url ,
			String driver ,
			String userName ,
			String password ,
			Map<String, Object> parameter){
		return getRemoteLogDao(appServerId, url, driver, userName, password).exportEverydayPermonthOnlineUserCountReport(parameter);
		
	}
	public static void refreshDataSource(
			Integer appServerId,
			String url ,
			String driver ,
			String userName ,
			String password ) throws SQLException{
		DynamicDataSourceWrapper.createDataSourceWrapper().refreshDataSource(appServerId, url, driver, userName, password);
	}

	public static List<Map<String, Object>> searchAllAppName(Integer appserverId
			, String url
			, String driver
			, String userName
			, String password) {
		return getRemoteLogDao(appserverId, url, driver, userName, password).searchAllAppName();
	}
	public static void main(String[] args) {
	

	}

}
