package com.bramemex.genpact.wf.engine.db;

import org.activiti.engine.impl.db.DbSqlSessionFactory;
import org.activiti.engine.impl.interceptor.Session;

public class ManagedTransactionDbSqlSessionFactory extends DbSqlSessionFactory {

	/**
	 * Return a {@link ManagedTransactionDbSqlSession} which makes use of Spring-managed transactions
	 */
	public Session openSession() {
		// A new session per call; transaction control still lies with Spring.
		return new ManagedTransactionDbSqlSession(this);
	}
}
