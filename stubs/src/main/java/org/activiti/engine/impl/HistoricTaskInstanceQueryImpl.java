// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl;

import java.util.Map;

import org.activiti.engine.history.HistoricTaskInstance;
import org.activiti.engine.history.HistoricTaskInstanceQuery;
import org.activiti.engine.impl.history.HistoricTaskInstanceEntity;
import org.activiti.engine.impl.interceptor.CommandExecutor;

public class HistoricTaskInstanceQueryImpl extends AbstractQuery<HistoricTaskInstanceQuery, HistoricTaskInstance>
		implements HistoricTaskInstanceQuery {

	public HistoricTaskInstanceQueryImpl(CommandExecutor commandExecutor) {
		super(commandExecutor, "ACT_HI_TASKINST");
	}

	protected HistoricTaskInstance toResult(Map<String, Object> row) {
		return new HistoricTaskInstanceEntity(row);
	}

	public HistoricTaskInstanceQuery taskId(String taskId) {
		return where("ID_ = ?", taskId);
	}

	public HistoricTaskInstanceQuery taskAssignee(String assignee) {
		return where("ASSIGNEE_ = ?", assignee);
	}

	public HistoricTaskInstanceQuery processDefinitionId(String processDefinitionId) {
		return where("PROC_DEF_ID_ = ?", processDefinitionId);
	}

	public HistoricTaskInstanceQuery processInstanceId(String processInstanceId) {
		return where("PROC_INST_ID_ = ?", processInstanceId);
	}

	public HistoricTaskInstanceQuery unfinished() {
		return where("END_TIME_ IS NULL");
	}

	public HistoricTaskInstanceQuery orderByHistoricTaskInstanceEndTime() {
		return orderBy("END_TIME_");
	}
}
