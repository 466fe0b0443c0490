// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.cmd;

import java.util.Map;

import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.runtime.ProcessInstance;

/**
 * What a process start is given: the definition by id, or else the latest version of the key,
 * a business key and variables. Subclasses start the instance.
 */
public abstract class StartProcessInstanceCmd<T> implements Command<ProcessInstance> {

	protected String processDefinitionKey;
	protected String processDefinitionId;
	protected String businessKey;
	protected Map<String, Object> variables;

	public StartProcessInstanceCmd(String processDefinitionKey, String processDefinitionId, String businessKey,
			Map<String, Object> variables) {
		this.processDefinitionKey = processDefinitionKey;
		this.processDefinitionId = processDefinitionId;
		this.businessKey = businessKey;
		this.variables = variables;
	}
}
