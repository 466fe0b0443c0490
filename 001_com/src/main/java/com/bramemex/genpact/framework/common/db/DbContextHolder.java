package com.bramemex.genpact.framework.common.db;

/**
 * The key of the data source DynamicDataSource routes the current thread to; none means the
 * default one.
 */
public class DbContextHolder {
	/**
	 * Each thread holds its own value, so concurrent requests can route to different sources
	 * without seeing each other's choice.
	 */
	private static final ThreadLocal<String> dbType = new ThreadLocal<String>();

	public static String getDbType() {
		return dbType.get();
	}
}
