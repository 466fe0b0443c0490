/*
 * Starts a process instance in one of two ways, then writes a finished history entry for the
 * start. When processInstanceId is set, execute looks up that existing execution and starts it
 * again. Otherwise it creates a new instance from a deployed definition: the definition id is used
 * if given, else the latest version for the key. Variables are applied before start.
 * createRaiseApplicationHisActivity then inserts a HistoricActivityInstanceEntity that has equal
 * start and end times and is assigned to the authenticated user. The same field also decides which
 * of two activity names that entry gets.
 */
package com.bramemex.genpact.wf.engine.impl.cmd;

import java.util.Date;
import java.util.Map;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.impl.cfg.IdGenerator;
import org.activiti.engine.impl.cfg.RepositorySession;
import org.activiti.engine.impl.cfg.RuntimeSession;
import org.activiti.engine.impl.cmd.StartProcessInstanceCmd;
import org.activiti.engine.impl.history.HistoricActivityInstanceEntity;
import org.activiti.engine.impl.identity.Authentication;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.repository.ProcessDefinitionEntity;
import org.activiti.engine.impl.runtime.ExecutionEntity;
import org.activiti.engine.impl.util.ClockUtil;
import org.activiti.engine.runtime.ProcessInstance;

public class ExtStartProcessInstanceCmd<T> extends StartProcessInstanceCmd<T> {
	/**
	 * Null unless the first constructor is used; when set, execute ignores the definition key, the
	 * definition id and the business key.
	 */
	protected String processInstanceId;

	public ExtStartProcessInstanceCmd(String processDefinitionKey,
			String processDefinitionId, String businessKey,
			String processInstanceId, Map<String, Object> variables) {
		super(processDefinitionKey, processDefinitionId, businessKey, variables);
		this.processInstanceId = processInstanceId;
	}

	/**
	 * Leaves processInstanceId null, so execute always builds a new instance from a definition.
	 */
	public ExtStartProcessInstanceCmd(String processDefinitionKey,
			String processDefinitionId, String businessKey,
			Map<String, Object> variables) {
		super(processDefinitionKey, processDefinitionId, businessKey, variables);
	}

	@Override
	public ProcessInstance execute(CommandContext commandContext) {
		ExecutionEntity processInstance = null;
		// An instance id takes precedence over any definition id or key passed to the parent.
		if (processInstanceId != null) {
			RuntimeSession runtimeSession = commandContext.getRuntimeSession();
			processInstance = runtimeSession
					.findExecutionById(this.processInstanceId);
			if (processInstance == null) {
				throw new ActivitiException(
						"No process instance found for id = '"
								+ processInstanceId + "'");
			}
		} else {
			RepositorySession repositorySession = commandContext
					.getRepositorySession();
			ProcessDefinitionEntity processDefinition = null;
			// A definition id wins over a key; with neither, execute throws before any lookup.
			if (processDefinitionId != null) {
				processDefinition = repositorySession
						.findDeployedProcessDefinitionById(processDefinitionId);
				if (processDefinition == null) {
					throw new ActivitiException(
							"No process definition found for id = '"
									+ processDefinitionId + "'");
				}
			} else if (processDefinitionKey == null) {
				throw new ActivitiException(
						"processDefinitionKey and processDefinitionId are null");
			} else {
				// Picks the highest deployed version for the key; e.g. with versions 1 to 3
				// deployed, version 3 is used.
				processDefinition = repositorySession
						.findDeployedLatestProcessDefinitionByKey(processDefinitionKey);
				if (processDefinition == null) {
					throw new ActivitiException(
							"No process definition found for key '"
									+ processDefinitionKey + "'");
				}
			}
			processInstance = processDefinition
					.createProcessInstance(businessKey);
		}

		// Set before start so the first activities can read them; null leaves the instance's
		// variables unchanged.
		if (variables != null) {
			processInstance.setVariables(variables);
		}
		processInstance.start();

		// Runs only after start returns without throwing, so a failed start leaves no such entry.
		createRaiseApplicationHisActivity(processInstance, commandContext);

		return processInstance;
	}

	private void createRaiseApplicationHisActivity(
			ProcessInstance processInstance, CommandContext commandContext) {
		IdGenerator idGenerator = commandContext
				.getProcessEngineConfiguration().getIdGenerator();
		// The generated id also forms the activity id; e.g. 1041 gives dummyTask1041.
		String id = Long.toString(idGenerator.getNextId());
		String processDefinitionId = processInstance.getProcessDefinitionId();
		// This local shadows the field of the same name, so the branch below reads the field
		// through this.
		String processInstanceId = processInstance.getProcessInstanceId();
		String executionId = processInstance.getId();
		// Read from the current thread; when no user is authenticated this is null and becomes the
		// assignee as is.
		String authenticatedUserId = Authentication.getAuthenticatedUserId();

		HistoricActivityInstanceEntity historicActivityInstance = new HistoricActivityInstanceEntity();
		historicActivityInstance.setId(id);
		historicActivityInstance.setProcessDefinitionId(processDefinitionId);
		historicActivityInstance.setProcessInstanceId(processInstanceId);
		historicActivityInstance.setExecutionId(executionId);
		historicActivityInstance.setActivityId("dummyTask" + id);
		// an existing instance being started again is a refilled application
		if (this.processInstanceId != null) {
			historicActivityInstance.setActivityName("Raise Refilled Application");
		} else {
			historicActivityInstance.setActivityName("Raise Application");
		}
		historicActivityInstance.setActivityType("DummyTask");
		historicActivityInstance.setAssignee(authenticatedUserId);

		// One timestamp for both start and end makes the entry read as a completed step of zero
		// duration.
		Date now = ClockUtil.getCurrentTime();
		historicActivityInstance.setStartTime(now);
		historicActivityInstance.setEndTime(now);

		commandContext.getDbSqlSession().insert(
				historicActivityInstance);
	}

}
