// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.history;

import java.util.Date;
import java.util.Map;

import org.activiti.engine.impl.db.PersistentObject;

/**
 * An activity a process instance passed or waits in (ACT_HI_ACTINST).
 */
public class HistoricActivityInstanceEntity implements PersistentObject {

	protected String id;
	protected String processDefinitionId;
	protected String processInstanceId;
	protected String executionId;
	protected String activityId;
	protected String activityName;
	protected String activityType;
	protected String assignee;
	protected Date startTime;
	protected Date endTime;

	public void setId(String id) {
		this.id = id;
	}

	public void setProcessDefinitionId(String processDefinitionId) {
		this.processDefinitionId = processDefinitionId;
	}

	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	public void setExecutionId(String executionId) {
		this.executionId = executionId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public void setAssignee(String assignee) {
		this.assignee = assignee;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getTableName() {
		return "ACT_HI_ACTINST";
	}

	public Map<String, Object> getPersistentState() {
		return PersistentObject.columns("ID_", id, "PROC_DEF_ID_", processDefinitionId, "PROC_INST_ID_", processInstanceId,
				"EXECUTION_ID_", executionId, "ACT_ID_", activityId, "ACT_NAME_", activityName, "ACT_TYPE_", activityType,
				"ASSIGNEE_", assignee, "START_TIME_", startTime, "END_TIME_", endTime, "DURATION_",
				endTime == null ? null : endTime.getTime() - startTime.getTime());
	}
}
