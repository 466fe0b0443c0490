// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.runtime.ExecutionEntity;
import org.activiti.engine.runtime.ProcessInstanceQuery;

/**
 * Queries and deletes process instances; subclasses start them.
 */
public abstract class RuntimeServiceImpl extends ServiceImpl implements RuntimeService {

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
