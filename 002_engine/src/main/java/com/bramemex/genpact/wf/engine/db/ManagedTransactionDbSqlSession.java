/*
 * A database session whose close, commit and rollback are no-ops, so the engine never ends the
 * connection or transaction itself; the surrounding Spring transaction does both.
 */
package com.bramemex.genpact.wf.engine.db;

import org.activiti.engine.impl.db.DbSqlSession;
import org.activiti.engine.impl.db.DbSqlSessionFactory;
import org.apache.log4j.Logger;

public class ManagedTransactionDbSqlSession extends DbSqlSession {
	private static Logger log = Logger.getLogger(ManagedTransactionDbSqlSession.class.getName());
	
	public ManagedTransactionDbSqlSession(DbSqlSessionFactory dbSqlSessionFactory) {
		super(dbSqlSessionFactory);
	}
	
	public void close() {
		// no-op
	}
	
	public void commit() {
		// Transaction is managed by Spring
	}
	
	public void rollback() {
		// Transaction is managed by Spring
	}

}
