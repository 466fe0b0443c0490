// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.cfg;

import org.activiti.engine.history.HistoricProcessInstance;

public interface HistorySession {

	HistoricProcessInstance findHistoricProcessInstance(String processInstanceId);
}
