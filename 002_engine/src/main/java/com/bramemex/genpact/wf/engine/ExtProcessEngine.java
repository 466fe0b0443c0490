package com.bramemex.genpact.wf.engine;

import org.activiti.engine.ProcessEngine;

/**
 * The engine with the extended repository, runtime and task services.
 */
public interface ExtProcessEngine extends ProcessEngine {

	/**
	 * The engine's services, typed to their extended interfaces.
	 */
	ExtRuntimeService getExtRuntimeService();

	ExtTaskService getExtTaskService();

	ExtRepositoryService getExtRepositoryService();
}
