/*
 * Maps ACT_RU_IDENTITYLINK rows with their user or group id and a lazy many-to-one to Task through
 * TASK_ID_.
 */
package com.bramemex.genpact.framework.persistence.entity.wf;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A candidate user or group of an open task.
 */
@Entity
@Table(name = "ACT_RU_IDENTITYLINK")
public class Identitylink implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The string ID_ is set by the writer of the row, not generated here.
	 */
	private String id;
	private String userId;
	private String groupId;
	private Task task;

	@Id
	@Column(name = "ID_", unique = true, nullable = false)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "USER_ID_")
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Column(name = "GROUP_ID_")
	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/**
	 * Lazy loading means getTask may return a proxy whose fields load only on first access, which
	 * needs an open persistence context.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "TASK_ID_")
	public Task getTask() {
		return task;
	}

	public void setTask(Task task) {
		this.task = task;
	}
}
