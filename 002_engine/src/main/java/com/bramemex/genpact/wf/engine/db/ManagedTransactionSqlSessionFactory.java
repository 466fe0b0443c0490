/*
 * Opens MyBatis sessions on a connection taken from the configured DataSource, so statements run
 * inside whatever Spring transaction is bound to the current thread. setDataSource must be called
 * before openSession, since the field starts out null. Connection failures surface as Spring's
 * unchecked CannotGetJdbcConnectionException.
 */
package com.bramemex.genpact.wf.engine.db;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.defaults.DefaultSqlSessionFactory;
import org.springframework.jdbc.CannotGetJdbcConnectionException;
import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.jdbc.datasource.TransactionAwareDataSourceProxy;

public class ManagedTransactionSqlSessionFactory extends DefaultSqlSessionFactory {
	protected DataSource dataSource = null;

	public ManagedTransactionSqlSessionFactory(Configuration configuration) {
		super(configuration);
	}

	public SqlSession openSession() {
		// The connection is chosen here and handed to the session, rather than letting the session
		// open its own.
		final Connection conn = getConnectionFromDataSource(dataSource);
		return openSession(conn);
	}

	/**
	 * Will use dataSource.getConnection() for a TransactionAwareDataSourceProxy, which already returns
	 * the transaction bound connection, and DataSourceUtils.getConnection(dataSource) for any other
	 * datasource, so that the connection takes part in Spring-managed transactions
	 */
	protected Connection getConnectionFromDataSource(DataSource dataSource) {
		boolean transactionAware = (dataSource instanceof TransactionAwareDataSourceProxy);
		try {
			return (transactionAware ? dataSource.getConnection() : DataSourceUtils.getConnection(dataSource));
		} catch (SQLException e) {
			// The checked SQLException is wrapped so callers get an unchecked exception, with the
			// original kept as its cause.
			throw new CannotGetJdbcConnectionException("Could not get JDBC Connection for SqlSession", e);
		}
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

}
