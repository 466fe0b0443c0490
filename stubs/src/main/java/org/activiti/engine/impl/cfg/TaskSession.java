// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.cfg;

import org.activiti.engine.impl.task.TaskEntity;

public interface TaskSession {

	/** The open task, or one this command has deleted; null when there is none. */
	TaskEntity findTaskById(String taskId);
}
