// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.task;

import java.util.Map;

import org.activiti.engine.impl.db.PersistentObject;
import org.activiti.engine.task.IdentityLink;

/**
 * A candidate user or group of a task (type "candidate").
 */
public class IdentityLinkEntity implements IdentityLink, PersistentObject {

	protected final String id;
	protected final String userId;
	protected final String groupId;
	protected final String taskId;

	public IdentityLinkEntity(String id, String userId, String groupId, String taskId) {
		this.id = id;
		this.userId = userId;
		this.groupId = groupId;
		this.taskId = taskId;
	}

	public String getUserId() {
		return userId;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getTableName() {
		return "ACT_RU_IDENTITYLINK";
	}

	public Map<String, Object> getPersistentState() {
		return PersistentObject.columns("ID_", id, "TYPE_", "candidate", "USER_ID_", userId, "GROUP_ID_", groupId,
				"TASK_ID_", taskId);
	}
}
