// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.history;

import java.util.Date;
import java.util.Map;

import org.activiti.engine.history.HistoricTaskInstance;

/**
 * A user task as ACT_HI_TASKINST keeps it.
 */
public class HistoricTaskInstanceEntity implements HistoricTaskInstance {

	protected final Map<String, Object> row;

	public HistoricTaskInstanceEntity(Map<String, Object> row) {
		this.row = row;
	}

	public String getId() {
		return (String) row.get("ID_");
	}

	public String getProcessInstanceId() {
		return (String) row.get("PROC_INST_ID_");
	}

	public String getTaskDefinitionKey() {
		return (String) row.get("TASK_DEF_KEY_");
	}

	public String getName() {
		return (String) row.get("NAME_");
	}

	public Date getStartTime() {
		return (Date) row.get("START_TIME_");
	}

	public Date getEndTime() {
		return (Date) row.get("END_TIME_");
	}
}
