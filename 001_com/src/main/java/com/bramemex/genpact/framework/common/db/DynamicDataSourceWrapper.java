/*
 * Keeps one DBCP connection pool per caller-supplied id in a static map. buildDynamicDataSource
 * returns the pool already stored for an id or creates one. refreshDataSource always replaces the
 * stored pool and closes the old one when there was one. The nested DynamicDataSource is a private
 * holder for settings and a pool; it is a different class from the routing DynamicDataSource in
 * this package.
 */
package com.bramemex.genpact.framework.common.db;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;
import org.springframework.stereotype.Service;

@Service
public class DynamicDataSourceWrapper {

	/**
	 * Shared by all instances; Hashtable makes single get and put calls synchronized, and the
	 * methods below that get and then put are synchronized too.
	 */
	private static Map<Object, DynamicDataSource> dataSourceMap = new Hashtable<Object, DynamicDataSource>();

	/**
	 * Created on the first createDataSourceWrapper call; later calls return the same instance.
	 */
	private static DynamicDataSourceWrapper dynamicDataSourceWrapper = null;

	private DynamicDataSourceWrapper() {
	}

	public static DynamicDataSourceWrapper createDataSourceWrapper() {
		if (dynamicDataSourceWrapper == null) {
			dynamicDataSourceWrapper = new DynamicDataSourceWrapper();
		}

		return dynamicDataSourceWrapper;
	}

	/**
	 * If the id is already present, the url, driver and credentials passed in are ignored and the
	 * existing pool is returned unchanged.
	 */
	public synchronized DataSource buildDynamicDataSource(Object id, String url, String driverClassName, String userName, String password) {
		DynamicDataSource dds = dataSourceMap.get(id);
		if (dds == null) {
			dds = new DynamicDataSource(url, driverClassName, userName, password);
			dataSourceMap.put(id, dds);
		}

		return dds.getDataSource();
	}
	
	/**
	 * Always swaps in a new pool for id; the replaced pool is closed.
	 */
	public synchronized void refreshDataSource(Object id, String url, String driverClassName, String userName, String password) throws SQLException {
		DynamicDataSource dds = dataSourceMap.get(id);
		if (dds == null) {
			dds = new DynamicDataSource(url, driverClassName, userName, password);
			dataSourceMap.put(id, dds);
		} else {
			// Removing the entry before closing the pool means buildDynamicDataSource cannot hand
			// out the closed pool.
			dataSourceMap.remove(id);
			((BasicDataSource) dds.getDataSource()).close();
			dds = new DynamicDataSource(url, driverClassName, userName, password);
			dataSourceMap.put(id, dds);
		}
	}
	
	/**
	 * Holds one set of connection settings together with the pool built from them.
	 */
	private static class DynamicDataSource {
		private String url;
		private String driverClassName;
		private String userName;
		private String password;
		private DataSource dataSource;

		public DynamicDataSource(String url, String driverClassName, String userName, String password) {
			this.url = url;
			this.driverClassName = driverClassName;
			this.userName = userName;
			this.password = password;
			
			// Builds the pool at once, so getDataSource never returns null after construction.
			createDataSource();
		}

		public DataSource getDataSource() {
			return this.dataSource;
		}

		public void createDataSource() {
			BasicDataSource ds = new BasicDataSource();
			
			ds.setUrl(url);
	        ds.setDriverClassName(driverClassName);
	        ds.setUsername(userName);
	        ds.setPassword(password);
	        // Starts with 3 connections, allows at most 10 active and keeps up to 3 idle. A borrow
	        // waits up to 5000 ms. Each borrowed connection is checked with SELECT 1, and every
	        // hour idle connections are tested and those idle for an hour are evicted.
	        ds.setInitialSize(3);
	        ds.setMaxActive(10);
	        ds.setMaxIdle(3);
	        ds.setMaxWait(5000);
	        ds.setValidationQuery("SELECT 1");
	        ds.setTestWhileIdle(true);
	        ds.setTimeBetweenEvictionRunsMillis(3600000);
	        ds.setMinEvictableIdleTimeMillis(3600000);
	        ds.setTestOnBorrow(true);
	        
	        this.dataSource = ds;
		}
	}
}
