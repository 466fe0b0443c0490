// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl;

import org.activiti.engine.HistoryService;
import org.activiti.engine.history.HistoricTaskInstanceQuery;

public class HistoryServiceImpl extends ServiceImpl implements HistoryService {

	public HistoricTaskInstanceQuery createHistoricTaskInstanceQuery() {
		return new HistoricTaskInstanceQueryImpl(commandExecutor);
	}
}
