package com.bramemex.genpact.wf.engine;

import java.util.Map;

import org.activiti.engine.RuntimeService;
import org.activiti.engine.runtime.ProcessInstance;

/**
 * Extends the standard runtime service with a combined start-or-restart entry point.
 */
public interface ExtRuntimeService extends RuntimeService {

	/**
	 * to start a process instance of the given definition key, or restart the given process instance
	 */
	ProcessInstance startOrRestartProcessInstance(String processDefinitionKey, String processInstanceId,
			Map<String, Object> variables);

}
