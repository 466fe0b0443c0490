/*
 * Routes each connection request to the target data source chosen by the key
 * DbContextHolder.getDbType() returns.
 */
package com.bramemex.genpact.framework.common.db;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

public class DynamicDataSource extends AbstractRoutingDataSource {

	@Override
	protected Object determineCurrentLookupKey() {
		return DbContextHolder.getDbType();
	}

}
