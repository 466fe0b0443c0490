// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl;

import java.util.Map;

import org.activiti.engine.impl.interceptor.CommandExecutor;
import org.activiti.engine.impl.runtime.ExecutionEntity;
import org.activiti.engine.runtime.ProcessInstance;
import org.activiti.engine.runtime.ProcessInstanceQuery;

public class ProcessInstanceQueryImpl extends AbstractQuery<ProcessInstanceQuery, ProcessInstance> implements
		ProcessInstanceQuery {

	public ProcessInstanceQueryImpl(CommandExecutor commandExecutor) {
		// Takes every execution row, unlike Activiti, which gives only executions without a
		// parent, the process instances.
		super(commandExecutor, "ACT_RU_EXECUTION");
	}

	protected ProcessInstance toResult(Map<String, Object> row) {
		return new ExecutionEntity(row);
	}

	public ProcessInstanceQuery processInstanceId(String processInstanceId) {
		return where("ID_ = ?", processInstanceId);
	}

	public ProcessInstanceQuery processDefinitionId(String processDefinitionId) {
		return where("PROC_DEF_ID_ = ?", processDefinitionId);
	}

	public ProcessInstanceQuery orderByProcessInstanceId() {
		return orderBy("ID_");
	}
}
