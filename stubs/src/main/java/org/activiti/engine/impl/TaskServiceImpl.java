// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl;

import java.util.Map;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.TaskService;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.task.TaskEntity;
import org.activiti.engine.task.TaskQuery;

public class TaskServiceImpl extends ServiceImpl implements TaskService {

	public TaskQuery createTaskQuery() {
		return new TaskQueryImpl(commandExecutor);
	}

	public void complete(final String taskId, final Map<String, Object> variables) {
		commandExecutor.execute(new Command<Void>() {
			public Void execute(CommandContext commandContext) {
				TaskEntity task = commandContext.getTaskSession().findTaskById(taskId);
				if (task == null) {
					throw new ActivitiException("Cannot find task with id " + taskId);
				}
				if (variables != null) {
					task.setExecutionVariables(variables);
				}
				task.complete();
				return null;
			}
		});
	}
}
