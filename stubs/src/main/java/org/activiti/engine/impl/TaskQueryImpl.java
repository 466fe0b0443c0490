// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl;

import java.util.Date;
import java.util.Map;

import org.activiti.engine.impl.interceptor.CommandExecutor;
import org.activiti.engine.impl.task.TaskEntity;
import org.activiti.engine.task.Task;
import org.activiti.engine.task.TaskQuery;

public class TaskQueryImpl extends AbstractQuery<TaskQuery, Task> implements TaskQuery {

	public TaskQueryImpl(CommandExecutor commandExecutor) {
		super(commandExecutor, "ACT_RU_TASK");
	}

	protected Task toResult(Map<String, Object> row) {
		return new TaskEntity(row);
	}

	public TaskQuery taskId(String taskId) {
		return where("ID_ = ?", taskId);
	}

	public TaskQuery processInstanceId(String processInstanceId) {
		return where("PROC_INST_ID_ = ?", processInstanceId);
	}

	public TaskQuery taskAssignee(String assignee) {
		return where("ASSIGNEE_ = ?", assignee);
	}

	public TaskQuery taskCandidateUser(String userId) {
		// This only matches a user named directly on an identity link, whatever the link type and
		// whether the task is already assigned, while Activiti also matches through the user's
		// groups and only returns unassigned tasks.
		return where("ID_ IN (SELECT TASK_ID_ FROM ACT_RU_IDENTITYLINK WHERE USER_ID_ = ?)", userId);
	}

	public TaskQuery taskCandidateGroup(String groupId) {
		return where("ID_ IN (SELECT TASK_ID_ FROM ACT_RU_IDENTITYLINK WHERE GROUP_ID_ = ?)", groupId);
	}

	public TaskQuery taskCreatedOn(Date createTime) {
		return where("CREATE_TIME_ = ?", createTime);
	}

	public TaskQuery taskCreatedAfter(Date after) {
		return where("CREATE_TIME_ > ?", after);
	}

	public TaskQuery taskCreatedBefore(Date before) {
		return where("CREATE_TIME_ < ?", before);
	}

	public TaskQuery orderByTaskCreateTime() {
		return orderBy("CREATE_TIME_");
	}
}
