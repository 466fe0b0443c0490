// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.task;

import java.util.Date;

import org.activiti.engine.query.Query;

public interface TaskQuery extends Query<TaskQuery, Task> {

	TaskQuery taskId(String taskId);

	TaskQuery processInstanceId(String processInstanceId);

	TaskQuery taskAssignee(String assignee);

	/** Tasks that name the user as a candidate. */
	TaskQuery taskCandidateUser(String userId);

	/** Tasks that name the group as a candidate. */
	TaskQuery taskCandidateGroup(String groupId);

	TaskQuery taskCreatedOn(Date createTime);

	TaskQuery taskCreatedAfter(Date after);

	TaskQuery taskCreatedBefore(Date before);

	TaskQuery orderByTaskCreateTime();
}
