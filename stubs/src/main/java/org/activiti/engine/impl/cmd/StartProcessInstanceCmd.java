// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.cmd;

import java.util.Map;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.impl.cfg.RepositorySession;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.repository.ProcessDefinitionEntity;
import org.activiti.engine.impl.runtime.ExecutionEntity;
import org.activiti.engine.runtime.ProcessInstance;

/**
 * Starts an instance of the definition with the given id, or else of the latest version of the
 * key.
 */
public class StartProcessInstanceCmd<T> implements Command<ProcessInstance> {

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

	public ProcessInstance execute(CommandContext commandContext) {
		RepositorySession repositorySession = commandContext.getRepositorySession();
		ProcessDefinitionEntity processDefinition = processDefinitionId != null
				? repositorySession.findDeployedProcessDefinitionById(processDefinitionId)
				: repositorySession.findDeployedLatestProcessDefinitionByKey(processDefinitionKey);
		if (processDefinition == null) {
			throw new ActivitiException("No process definition found for " + (processDefinitionId != null
					? "id '" + processDefinitionId : "key '" + processDefinitionKey) + "'");
		}
		ExecutionEntity processInstance = processDefinition.createProcessInstance(businessKey);
		if (variables != null) {
			processInstance.setVariables(variables);
		}
		processInstance.start();
		return processInstance;
	}
}
