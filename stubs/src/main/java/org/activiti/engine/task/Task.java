// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.task;

/**
 * An open user task.
 */
public interface Task {

	String getId();

	String getName();

	String getAssignee();

	String getProcessInstanceId();

	String getTaskDefinitionKey();
}
