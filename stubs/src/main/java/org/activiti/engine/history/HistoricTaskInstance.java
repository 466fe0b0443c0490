// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.history;

import java.util.Date;

/**
 * A user task, open (no end time) or ended.
 */
public interface HistoricTaskInstance {

	String getId();

	String getProcessInstanceId();

	String getTaskDefinitionKey();

	String getName();

	Date getStartTime();

	Date getEndTime();

}
