// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl;

import org.activiti.engine.TaskService;
import org.activiti.engine.task.TaskQuery;

/**
 * Queries user tasks; subclasses complete them.
 */
public abstract class TaskServiceImpl extends ServiceImpl implements TaskService {

	public TaskQuery createTaskQuery() {
		return new TaskQueryImpl(commandExecutor);
	}
}
