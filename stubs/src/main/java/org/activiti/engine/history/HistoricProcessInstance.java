// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.history;

/**
 * A process instance, running or ended.
 */
public interface HistoricProcessInstance {

	String getStartUserId();
}
