/*
 * Maps ACT_HI_PROCINST with property access: the string key, the process definition id, start and
 * end times, duration, and start and end activity ids. Ids are plain strings and no relation to
 * Procdef or Taskinst is mapped.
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
 * A process instance, running or ended; the id is the process instance id.
 */
@Entity
@Table(name = "ACT_HI_PROCINST")
public class Procinst implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * PROC_INST_ID_ is a separate column from ID_ and is mapped as its own property, so either can
	 * be read or queried.
	 */
	private String procInstId;
	private String procDefId;
	private Date startTime;
	/**
	 * END_TIME_ keeps date and time and can be null, since the column is not declared non-null.
	 */
	private Date endTime;
	/**
	 * Long so that a null DURATION_ loads as null instead of zero; the entity does not compute it
	 * from the start and end times.
	 */
	private Long duration;
	private String startActId;
	private String endActId;

	@Id
	@Column(name = "ID_", unique = true, nullable = false)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "PROC_INST_ID_")
	public String getProcInstId() {
		return procInstId;
	}

	public void setProcInstId(String procInstId) {
		this.procInstId = procInstId;
	}

	@Column(name = "PROC_DEF_ID_")
	public String getProcDefId() {
		return procDefId;
	}

	public void setProcDefId(String procDefId) {
		this.procDefId = procDefId;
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

	@Column(name = "START_ACT_ID_")
	public String getStartActId() {
		return startActId;
	}

	public void setStartActId(String startActId) {
		this.startActId = startActId;
	}

	@Column(name = "END_ACT_ID_")
	public String getEndActId() {
		return endActId;
	}

	public void setEndActId(String endActId) {
		this.endActId = endActId;
	}
}
