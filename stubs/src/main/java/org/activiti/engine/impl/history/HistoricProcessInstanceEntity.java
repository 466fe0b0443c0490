// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.history;

import java.util.Map;

import org.activiti.engine.history.HistoricProcessInstance;

/**
 * A process instance as ACT_HI_PROCINST keeps it.
 */
public class HistoricProcessInstanceEntity implements HistoricProcessInstance {

	protected final String startUserId;

	public HistoricProcessInstanceEntity(Map<String, Object> row) {
		startUserId = (String) row.get("START_USER_ID_");
	}

	public String getStartUserId() {
		return startUserId;
	}
}
