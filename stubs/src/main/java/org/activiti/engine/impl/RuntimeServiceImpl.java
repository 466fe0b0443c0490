// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl;

import java.util.Map;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.impl.cmd.StartProcessInstanceCmd;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.runtime.ExecutionEntity;
import org.activiti.engine.runtime.ProcessInstance;
import org.activiti.engine.runtime.ProcessInstanceQuery;

public class RuntimeServiceImpl extends ServiceImpl implements RuntimeService {

	public ProcessInstance startProcessInstanceByKey(String processDefinitionKey) {
		return start(processDefinitionKey, null, null, null);
	}

	public ProcessInstance startProcessInstanceByKey(String processDefinitionKey, String businessKey) {
		return start(processDefinitionKey, null, businessKey, null);
	}

	public ProcessInstance startProcessInstanceByKey(String processDefinitionKey, Map<String, Object> variables) {
		return start(processDefinitionKey, null, null, variables);
	}

	public ProcessInstance startProcessInstanceByKey(String processDefinitionKey, String businessKey, Map<String, Object> variables) {
		return start(processDefinitionKey, null, businessKey, variables);
	}

	public ProcessInstance startProcessInstanceById(String processDefinitionId) {
		return start(null, processDefinitionId, null, null);
	}

	public ProcessInstance startProcessInstanceById(String processDefinitionId, String businessKey) {
		return start(null, processDefinitionId, businessKey, null);
	}

	public ProcessInstance startProcessInstanceById(String processDefinitionId, Map<String, Object> variables) {
		return start(null, processDefinitionId, null, variables);
	}

	public ProcessInstance startProcessInstanceById(String processDefinitionId, String businessKey, Map<String, Object> variables) {
		return start(null, processDefinitionId, businessKey, variables);
	}

	protected ProcessInstance start(String key, String id, String businessKey, Map<String, Object> variables) {
		return commandExecutor.execute(new StartProcessInstanceCmd<ProcessInstance>(key, id, businessKey, variables));
	}

	public ProcessInstanceQuery createProcessInstanceQuery() {
		return new ProcessInstanceQueryImpl(commandExecutor);
	}

	public void deleteProcessInstance(final String processInstanceId, final String deleteReason) {
		commandExecutor.execute(new Command<Void>() {
			public Void execute(CommandContext commandContext) {
				ExecutionEntity processInstance = commandContext.getRuntimeSession().findExecutionById(processInstanceId);
				if (processInstance == null) {
					throw new ActivitiException("No process instance found for id '" + processInstanceId + "'");
				}
				processInstance.end(null, deleteReason == null ? "deleted" : deleteReason);
				return null;
			}
		});
	}
}
