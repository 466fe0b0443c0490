// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.history;

import org.activiti.engine.query.Query;

public interface HistoricTaskInstanceQuery extends Query<HistoricTaskInstanceQuery, HistoricTaskInstance> {

	HistoricTaskInstanceQuery taskId(String taskId);

	HistoricTaskInstanceQuery taskAssignee(String assignee);

	HistoricTaskInstanceQuery processDefinitionId(String processDefinitionId);

	HistoricTaskInstanceQuery processInstanceId(String processInstanceId);

	/** Only tasks that have not ended. */
	HistoricTaskInstanceQuery unfinished();

	HistoricTaskInstanceQuery orderByHistoricTaskInstanceEndTime();
}
