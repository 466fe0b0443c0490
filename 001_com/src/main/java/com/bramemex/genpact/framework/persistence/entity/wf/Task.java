/*
 * Maps ACT_RU_TASK rows by string id with their assignee and a lazy many-to-one to Procdef through
 * PROC_DEF_ID_.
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
 * An open user task of the workflow engine.
 */
@Entity
@Table(name = "ACT_RU_TASK")
public class Task implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String assignee;
	private Procdef procdef;

	@Id
	@Column(name = "ID_", unique = true, nullable = false)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * A null ASSIGNEE_ loads as null here.
	 */
	@Column(name = "ASSIGNEE_")
	public String getAssignee() {
		return assignee;
	}

	public void setAssignee(String assignee) {
		this.assignee = assignee;
	}

	/**
	 * The definition is loaded lazily, so getProcdef may return a proxy that needs an open
	 * persistence context when its fields are first read.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PROC_DEF_ID_")
	public Procdef getProcdef() {
		return procdef;
	}

	public void setProcdef(Procdef procdef) {
		this.procdef = procdef;
	}
}
