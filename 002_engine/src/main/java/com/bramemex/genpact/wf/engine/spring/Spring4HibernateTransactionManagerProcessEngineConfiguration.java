/*
 * Builds the workflow engine inside Spring transactions. The constructor swaps in the Ext
 * repository, runtime and task services. buildProcessEngine registers session factories that run
 * the engine's SQL on the data source, and wraps the command executor so each command runs through
 * a TransactionTemplate of the given manager. setTransactionManager has to be called before
 * buildProcessEngine, which creates the template from it. The getExt methods cast the stored
 * services back to the Ext types the constructor put there.
 */
package com.bramemex.genpact.wf.engine.spring;

import com.bramemex.genpact.wf.engine.ExtRepositoryService;
import com.bramemex.genpact.wf.engine.ExtRuntimeService;
import com.bramemex.genpact.wf.engine.ExtTaskService;
import com.bramemex.genpact.wf.engine.db.ManagedTransactionDbRepositorySessionFactory;
import com.bramemex.genpact.wf.engine.db.ManagedTransactionDbSqlSessionFactory;
import com.bramemex.genpact.wf.engine.db.ManagedTransactionSqlSessionFactory;
import com.bramemex.genpact.wf.engine.impl.ExtProcessEngineImpl;
import com.bramemex.genpact.wf.engine.impl.ExtRepositoryServiceImpl;
import com.bramemex.genpact.wf.engine.impl.ExtRuntimeServiceImpl;
import com.bramemex.genpact.wf.engine.impl.ExtTaskServiceImpl;

import org.activiti.engine.ProcessEngine;
import org.activiti.engine.impl.cfg.ProcessEngineConfigurationImpl;
import org.activiti.engine.impl.cfg.RepositorySession;
import org.activiti.engine.impl.db.DbSqlSession;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.interceptor.CommandExecutor;
import org.apache.ibatis.session.Configuration;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Engine configuration for Spring with Hibernate: the Ext services are the engine's services,
 * every command runs in a Spring transaction of the given manager (joining the caller's one),
 * and the engine's SQL runs on the connection that transaction holds.
 */
public class Spring4HibernateTransactionManagerProcessEngineConfiguration extends ProcessEngineConfigurationImpl {

	/**
	 * Read once by buildProcessEngine to build the transaction template, so it must be set before
	 * then.
	 */
	protected PlatformTransactionManager transactionManager;

	public Spring4HibernateTransactionManagerProcessEngineConfiguration() {
		// Replaces the default service instances of the superclass, so the engine and the getExt
		// methods use the Ext implementations.
		repositoryService = new ExtRepositoryServiceImpl();
		runtimeService = new ExtRuntimeServiceImpl();
		taskService = new ExtTaskServiceImpl();
	}

	public ProcessEngine buildProcessEngine() {
		ManagedTransactionSqlSessionFactory sqlSessionFactory = new ManagedTransactionSqlSessionFactory(new Configuration());
		sqlSessionFactory.setDataSource(dataSource);
		ManagedTransactionDbSqlSessionFactory dbSqlSessionFactory = new ManagedTransactionDbSqlSessionFactory();
		dbSqlSessionFactory.setSqlSessionFactory(sqlSessionFactory);
		// Registered before init so the engine opens DbSqlSession and RepositorySession from these
		// factories.
		addSessionFactory(DbSqlSession.class, dbSqlSessionFactory);
		addSessionFactory(RepositorySession.class, new ManagedTransactionDbRepositorySessionFactory());

		// Under the template's default propagation a command joins a transaction already open on
		// the calling thread, or else starts a new one.
		final TransactionTemplate transactionTemplate = new TransactionTemplate(transactionManager);
		setCommandExecutor(new CommandExecutor(this) {
			public <T> T execute(final Command<T> command) {
				return transactionTemplate.execute(new TransactionCallback<T>() {
					public T doInTransaction(TransactionStatus status) {
						// The call goes through runCommand because super.execute written here
						// would refer to the anonymous TransactionCallback, not to the
						// CommandExecutor.
						return runCommand(command);
					}
				});
			}

			private <T> T runCommand(Command<T> command) {
				// Runs the command through the inherited CommandExecutor logic inside the open
				// transaction.
				return super.execute(command);
			}
		});
		init();
		return new ExtProcessEngineImpl(this);
	}

	public ExtRuntimeService getExtRuntimeService() {
		// The cast holds as long as the field still has the instance the constructor stored.
		return (ExtRuntimeService) runtimeService;
	}

	public ExtTaskService getExtTaskService() {
		return (ExtTaskService) taskService;
	}

	public ExtRepositoryService getExtRepositoryService() {
		return (ExtRepositoryService) repositoryService;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
	}
}
