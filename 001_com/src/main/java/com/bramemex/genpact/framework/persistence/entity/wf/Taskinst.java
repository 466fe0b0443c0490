/*
 * Maps ACT_HI_TASKINST with property access: the string key, the ids of the process definition,
 * process instance and execution, the task definition key, name, description, assignee, start and
 * end times, duration and delete reason. Every id is a plain string and no relation to another
 * entity is mapped, so joins with Procinst or Procdef are done by comparing these strings.
 */
package com.bramemex.genpact.framework.persistence.entity.wf;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A user task, open or ended, as the workflow engine keeps its history.
 */
@Entity
@Table(name = "ACT_HI_TASKINST")
public class Taskinst implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String procDefId;
	private String taskDefKey;
	private String procInstId;
	private String executionId;
	private String name;
	private String description;
	private String assignee;
	private Date startTime;
	/**
	 * END_TIME_ keeps date and time and is not declared non-null, so a task with no end time loads
	 * with null here.
	 */
	private Date endTime;
	/**
	 * Long, so a missing DURATION_ loads as null rather than zero; nothing here derives it from
	 * the two times.
	 */
	private Long duration;
	private String deleteReason;

	/**
	 * ID_ is the key and is not generated by this mapping, so a new instance needs one set before
	 * it is persisted.
	 */
	@Id
	@Column(name = "ID_", unique = true, nullable = false)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "PROC_DEF_ID_")
	public String getProcDefId() {
		return procDefId;
	}

	public void setProcDefId(String procDefId) {
		this.procDefId = procDefId;
	}

	@Column(name = "TASK_DEF_KEY_")
	public String getTaskDefKey() {
		return taskDefKey;
	}

	public void setTaskDefKey(String taskDefKey) {
		this.taskDefKey = taskDefKey;
	}

	@Column(name = "PROC_INST_ID_")
	public String getProcInstId() {
		return procInstId;
	}

	public void setProcInstId(String procInstId) {
		this.procInstId = procInstId;
	}

	@Column(name = "EXECUTION_ID_")
	public String getExecutionId() {
		return executionId;
	}

	public void setExecutionId(String executionId) {
		this.executionId = executionId;
	}

	@Column(name = "NAME_")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "DESCRIPTION_")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "ASSIGNEE_")
	public String getAssignee() {
		return assignee;
	}

	public void setAssignee(String assignee) {
		this.assignee = assignee;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "START_TIME_")
	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "END_TIME_")
	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	@Column(name = "DURATION_")
	public Long getDuration() {
		return duration;
	}

	public void setDuration(Long duration) {
		this.duration = duration;
	}

	/**
	 * DELETE_REASON_ is free text and can be null.
	 */
	@Column(name = "DELETE_REASON_")
	public String getDeleteReason() {
		return deleteReason;
	}

	public void setDeleteReason(String deleteReason) {
		this.deleteReason = deleteReason;
	}
}
