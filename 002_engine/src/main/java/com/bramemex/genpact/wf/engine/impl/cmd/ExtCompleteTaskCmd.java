package com.bramemex.genpact.wf.engine.impl.cmd;

import com.bramemex.genpact.wf.engine.common.Constants;
import com.bramemex.genpact.wf.engine.exception.TaskNoFoundException;

import java.util.Collections;
import java.util.Map;

import org.activiti.engine.impl.cmd.DeleteTaskCmd;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.task.TaskEntity;

/**
 * Completes a task with the given variables and moves the process on. The refill task of a
 * rejected application only ends: its process stands at the rejected step and goes on when the
 * applicant restarts it.
 */
public class ExtCompleteTaskCmd implements Command<Void> {
	protected String taskId;
	protected Map<String, Object> variables;

	public ExtCompleteTaskCmd(String taskId, Map<String, Object> variables) {
		this.taskId = taskId;
		this.variables = variables;
	}

	public Void execute(CommandContext commandContext) {
		TaskEntity task = commandContext.getTaskSession().findTaskById(taskId);
		// An unknown id fails with TaskNoFoundException before anything changes.
		if (task == null) {
			throw new TaskNoFoundException("Cannot find task with id " + taskId);
		}
		// Null variables leave the execution's variables as they are.
		if (variables != null) {
			task.setExecutionVariables(variables);
		}
		// The refill task is deleted, not completed, so no transition runs and the process keeps
		// its place.
		if (Constants._DUMMY_TASK_REFILL_TASK_KEY.equals(task.getTaskDefinitionKey())) {
			new DeleteTaskCmd(Collections.singletonList(taskId), false).execute(commandContext);
		} else {
			task.complete();
		}
		return null;
	}

}
