/*
 * Adds task rejection and routes completion through custom commands. reject gathers the ids of all
 * tasks of the rejected task's process instance, the rejected one included, and passes them with
 * the task id to RejectTaskCmd.
 */
package com.bramemex.genpact.wf.engine.impl;

import com.bramemex.genpact.wf.engine.ExtTaskService;
import com.bramemex.genpact.wf.engine.impl.cmd.ExtCompleteTaskCmd;
import com.bramemex.genpact.wf.engine.impl.cmd.RejectTaskCmd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.activiti.engine.impl.TaskServiceImpl;
import org.activiti.engine.task.Task;
import org.activiti.engine.task.TaskQuery;

public class ExtTaskServiceImpl extends TaskServiceImpl implements ExtTaskService {

	public void reject(String taskId, Map<String, Object> variables) {
		TaskQuery taskQuery = createTaskQuery();
		Task task = taskQuery.taskId(taskId).singleResult();
		String processInstanceId = task.getProcessInstanceId();
		// fresh query, so the task id filter above does not restrict the result
		List<Task> tasks = createTaskQuery().processInstanceId(processInstanceId).list();
		List<String> taskIds = new ArrayList<String>();
		for (Task t : tasks) {
			taskIds.add(t.getId());
		}
		commandExecutor.execute(new RejectTaskCmd(taskId, taskIds, false, variables));
	}

	/**
	 * Overrides the standard completion so tasks finish through ExtCompleteTaskCmd with the given
	 * variables.
	 */
	public void complete(String taskId, Map<String, Object> variables) {
		commandExecutor.execute(new ExtCompleteTaskCmd(taskId, variables));
	}

}
