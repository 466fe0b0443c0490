/*
 * Maps t_wf_history to a JPA entity with property access, keyed by a database-generated HID.
 * Process and task instance ids are stored as plain strings, not as relations to the workflow
 * engine's tables, so no join ties a row to a task in this mapping.
 */
package com.bramemex.genpact.framework.persistence.entity.wf;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One step of a process instance as the workflow aspect records it: who did what, when.
 */
@Entity
@Table(name = "t_wf_history")
public class History implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer hid;
	private String procInstId;
	private String taskInstId;
	private String taskName;
	private String action;
	private String executor;
	private Date startTime;
	private Date endTime;

	/**
	 * HID is assigned by the database on insert and is null before that.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "HID", unique = true, nullable = false)
	public Integer getHid() {
		return hid;
	}

	public void setHid(Integer hid) {
		this.hid = hid;
	}

	/**
	 * PROC_INST_ID and TASK_INST_ID are matched as text when history is looked up for a process or
	 * task.
	 */
	@Column(name = "PROC_INST_ID")
	public String getProcInstId() {
		return procInstId;
	}

	public void setProcInstId(String procInstId) {
		this.procInstId = procInstId;
	}

	@Column(name = "TASK_INST_ID")
	public String getTaskInstId() {
		return taskInstId;
	}

	public void setTaskInstId(String taskInstId) {
		this.taskInstId = taskInstId;
	}

	@Column(name = "TASK_NAME")
	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	/**
	 * ACTION is free text; nothing here limits it to a fixed list.
	 */
	@Column(name = "ACTION")
	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	@Column(name = "EXECUTOR")
	public String getExecutor() {
		return executor;
	}

	public void setExecutor(String executor) {
		this.executor = executor;
	}

	/**
	 * Both times keep date and time; neither column is declared non-null, so END_TIME can be
	 * empty.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "START_TIME")
	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "END_TIME")
	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
