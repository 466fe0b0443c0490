/*
 * Makes the engine open ManagedTransactionDbRepositorySession instances, which add the refill task
 * definition to each resolved process definition.
 */
package com.bramemex.genpact.wf.engine.db;

import org.activiti.engine.impl.db.DbRepositorySessionFactory;
import org.activiti.engine.impl.interceptor.Session;

public class ManagedTransactionDbRepositorySessionFactory extends DbRepositorySessionFactory {

	/**
	 * Return a {@link ManagedTransactionDbRepositorySession}
	 */
	public Session openSession() {
		return new ManagedTransactionDbRepositorySession(this);
	}

}
