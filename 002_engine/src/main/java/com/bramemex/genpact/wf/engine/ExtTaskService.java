/*
 * Adds a reject operation for tasks to the standard task service.
 */
package com.bramemex.genpact.wf.engine;

import java.util.Map;

import org.activiti.engine.TaskService;

public interface ExtTaskService extends TaskService {

	void reject(String taskId, Map<String, Object> variables);

}
