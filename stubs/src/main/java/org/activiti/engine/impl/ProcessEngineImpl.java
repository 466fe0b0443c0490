// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl;

import org.activiti.engine.FormService;
import org.activiti.engine.HistoryService;
import org.activiti.engine.IdentityService;
import org.activiti.engine.ManagementService;
import org.activiti.engine.ProcessEngine;
import org.activiti.engine.impl.cfg.ProcessEngineConfigurationImpl;

/**
 * The services of a configuration. The engine holds no resources of its own: connections and
 * transactions belong to the session factories it was configured with.
 */
public class ProcessEngineImpl implements ProcessEngine {

	protected final ProcessEngineConfigurationImpl processEngineConfiguration;

	public ProcessEngineImpl(ProcessEngineConfigurationImpl processEngineConfiguration) {
		this.processEngineConfiguration = processEngineConfiguration;
	}

	public HistoryService getHistoryService() {
		return processEngineConfiguration.getHistoryService();
	}

	public IdentityService getIdentityService() {
		return processEngineConfiguration.getIdentityService();
	}

	public FormService getFormService() {
		return processEngineConfiguration.getFormService();
	}

	public ManagementService getManagementService() {
		return processEngineConfiguration.getManagementService();
	}

	/**
	 * This does nothing in the stub, unlike Activiti, which stops its job executor on close.
	 */
	public void close() {
	}
}
