// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine;

import java.util.Map;

import org.activiti.engine.task.TaskQuery;

/**
 * Queries and completes user tasks.
 */
public interface TaskService {

	TaskQuery createTaskQuery();

	/** Puts the variables on the process instance, ends the task and moves the process on. */
	void complete(String taskId, Map<String, Object> variables);
}
