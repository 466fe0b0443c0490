// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine;

import org.activiti.engine.history.HistoricTaskInstanceQuery;

/**
 * Tasks of running and finished process instances, kept after they ended.
 */
public interface HistoryService {

	HistoricTaskInstanceQuery createHistoricTaskInstanceQuery();
}
