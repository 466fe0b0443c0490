/*
 * Maps t_wf_procvaraible to a JPA entity with property access, keyed by a database-generated VID.
 * PROC_ID ties each variable to a process definition by text only, with no mapped relation.
 */
package com.bramemex.genpact.framework.persistence.entity.wf;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A variable a process definition takes from the request, session or application when it starts.
 */
@Entity
@Table(name = "t_wf_procvaraible")
public class Procvaraible implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer vid;
	private String procId;
	private String name;
	/**
	 * TYPE, SCOPE and DEFAULT_VALUE are free strings; this class neither checks them against a
	 * fixed set nor converts the default to the declared type.
	 */
	private String type;
	private String scope;
	private String defaultValue;
	private String remark;

	/**
	 * VID stays null until the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "VID", unique = true, nullable = false)
	public Integer getVid() {
		return vid;
	}

	public void setVid(Integer vid) {
		this.vid = vid;
	}

	/**
	 * Many rows can share a PROC_ID, one per variable; no uniqueness of name within a process is
	 * declared.
	 */
	@Column(name = "PROC_ID")
	public String getProcId() {
		return procId;
	}

	public void setProcId(String procId) {
		this.procId = procId;
	}

	@Column(name = "NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "TYPE")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Column(name = "SCOPE")
	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	@Column(name = "DEFAULT_VALUE")
	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	@Column(name = "REMARK")
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
