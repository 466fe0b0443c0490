/*
 * Rejects work by deleting the given tasks through DeleteTaskCmd and then adding a refill task for
 * the applicant. execute runs the delete first. createRefillTask then looks up currentTaskId,
 * copies the variables onto that task's execution, and inserts a new task on the same execution.
 * The new task has a fixed key, name and description, and its assignee is found by getApplicant,
 * which reads the start user of the process instance from history.
 */
package com.bramemex.genpact.wf.engine.impl.cmd;

import com.bramemex.genpact.wf.engine.common.Constants;

import java.util.Collection;
import java.util.Map;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.history.HistoricProcessInstance;
import org.activiti.engine.impl.cfg.HistorySession;
import org.activiti.engine.impl.cfg.TaskSession;
import org.activiti.engine.impl.cmd.DeleteTaskCmd;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.runtime.ExecutionEntity;
import org.activiti.engine.impl.task.TaskDefinition;
import org.activiti.engine.impl.task.TaskEntity;

public class RejectTaskCmd extends DeleteTaskCmd {
	protected Map<String, Object> variables;
	protected String currentTaskId;

	public RejectTaskCmd(String currentTaskId, Collection<String> taskIds,
			boolean cascade, Map<String, Object> variables) {
		super(taskIds, cascade);
		this.variables = variables;
		this.currentTaskId = currentTaskId;
	}

	@Override
	public Void execute(CommandContext commandContext) {
		super.execute(commandContext);
		// Runs after the delete, so an exception here is thrown after the deletion was issued in
		// the same command.
		createRefillTask(commandContext);
		return null;
	}

	protected void createRefillTask(CommandContext commandContext) {
		// A null currentTaskId fails only after super.execute has already run.
		if (currentTaskId == null) {
			throw new ActivitiException("taskId is null");
		}

		TaskSession taskSession = commandContext.getTaskSession();
		TaskEntity task = taskSession.findTaskById(currentTaskId);

		if (task == null) {
			throw new ActivitiException("Cannot find task with id " + currentTaskId);
		}

		// Variables go onto the shared execution, so the refill task and later activities see
		// them.
		if (variables != null) {
			task.setExecutionVariables(variables);
		}

		ExecutionEntity executionEntity = task.getExecution();
		String applicant = getApplicant(commandContext,
				task.getProcessInstanceId());

		TaskEntity refillTask = TaskEntity.createAndInsert(executionEntity);
		refillTask.setExecution(executionEntity);
		// Only the key is set on this definition, taken from a constant that marks refill tasks.
		TaskDefinition taskDefinition = new TaskDefinition(null);
		taskDefinition.setKey(Constants._DUMMY_TASK_REFILL_TASK_KEY);
		refillTask.setTaskDefinition(taskDefinition);
		refillTask.setName(Constants._DUMMY_TASK_REFILL_TASK_NAME);
		refillTask.setDescription("Refill Application Task for Applicant");
		// The start user id recorded in history when the instance was started.
		refillTask.setAssignee(applicant);
	}

	protected String getApplicant(CommandContext commandContext,
			String instanceId) {
		HistorySession historySession = commandContext.getHistorySession();
		HistoricProcessInstance instance = historySession
				.findHistoricProcessInstance(instanceId);
		return instance.getStartUserId();
	}
}
