// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine;

import java.util.Map;

import org.activiti.engine.runtime.ProcessInstance;
import org.activiti.engine.runtime.ProcessInstanceQuery;

/**
 * Starts, queries and deletes process instances. A start by key takes the latest version.
 */
public interface RuntimeService {

	ProcessInstance startProcessInstanceByKey(String processDefinitionKey);

	ProcessInstance startProcessInstanceByKey(String processDefinitionKey, Map<String, Object> variables);

	ProcessInstance startProcessInstanceByKey(String processDefinitionKey, String businessKey, Map<String, Object> variables);

	ProcessInstance startProcessInstanceById(String processDefinitionId);

	ProcessInstance startProcessInstanceById(String processDefinitionId, Map<String, Object> variables);

	ProcessInstanceQuery createProcessInstanceQuery();

	/** Removes the running instance and its tasks; its history ends with the given reason. */
	void deleteProcessInstance(String processInstanceId, String deleteReason);
}
