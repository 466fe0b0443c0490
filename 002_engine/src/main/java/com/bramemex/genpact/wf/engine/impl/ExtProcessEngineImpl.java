/*
 * A process engine that also exposes the extended runtime, task and repository services. The
 * constructor casts the configuration to
 * Spring4HibernateTransactionManagerProcessEngineConfiguration and copies its three extended
 * services once, so any other configuration type fails with ClassCastException, and the getters
 * return those captured instances.
 */
package com.bramemex.genpact.wf.engine.impl;

import com.bramemex.genpact.wf.engine.ExtProcessEngine;
import com.bramemex.genpact.wf.engine.ExtRepositoryService;
import com.bramemex.genpact.wf.engine.ExtRuntimeService;
import com.bramemex.genpact.wf.engine.ExtTaskService;
import com.bramemex.genpact.wf.engine.spring.Spring4HibernateTransactionManagerProcessEngineConfiguration;

import org.activiti.engine.impl.ProcessEngineImpl;
import org.activiti.engine.impl.cfg.ProcessEngineConfigurationImpl;

public class ExtProcessEngineImpl extends ProcessEngineImpl implements ExtProcessEngine {

	/**
	 * Set only in the constructor; protected, so subclasses can replace them.
	 */
	protected ExtRuntimeService extRuntimeService;
	protected ExtTaskService extTaskService;
	protected ExtRepositoryService extRepositoryService;

	public ExtProcessEngineImpl(ProcessEngineConfigurationImpl processEngineConfiguration) {
		super(processEngineConfiguration);
		Spring4HibernateTransactionManagerProcessEngineConfiguration spring4HibernateTransactionManagerProcessEngineConfiguration = (Spring4HibernateTransactionManagerProcessEngineConfiguration) processEngineConfiguration;
		// The services are read once here; replacing them in the configuration later does not
		// change what the getters return.
		this.extRuntimeService = spring4HibernateTransactionManagerProcessEngineConfiguration.getExtRuntimeService();
		this.extTaskService = spring4HibernateTransactionManagerProcessEngineConfiguration.getExtTaskService();
		this.extRepositoryService = spring4HibernateTransactionManagerProcessEngineConfiguration.getExtRepositoryService();
	}

	public ExtRuntimeService getExtRuntimeService() {
		return extRuntimeService;
	}

	public ExtTaskService getExtTaskService() {
		return extTaskService;
	}

	public ExtRepositoryService getExtRepositoryService() {
		return extRepositoryService;
	}

}
