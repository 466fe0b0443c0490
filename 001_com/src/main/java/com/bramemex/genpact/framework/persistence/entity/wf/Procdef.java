/*
 * Maps the ID_, CATEGORY_, NAME_, KEY_ and VERSION_ columns of ACT_RE_PROCDEF with property
 * access; the string id is not generated here.
 */
package com.bramemex.genpact.framework.persistence.entity.wf;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A deployed version of a process definition; rows are written by the workflow engine.
 */
@Entity
@Table(name = "ACT_RE_PROCDEF")
public class Procdef implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String category;
	private String name;
	/**
	 * KEY_ is not marked unique, so several rows can share a key and differ by version.
	 */
	private String key;
	/**
	 * Integer rather than int, so a null VERSION_ loads as null instead of failing.
	 */
	private Integer version;

	/**
	 * ID_ is the column Task joins on through PROC_DEF_ID_.
	 */
	@Id
	@Column(name = "ID_", unique = true, nullable = false)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "CATEGORY_")
	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	@Column(name = "NAME_")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "KEY_")
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Column(name = "VERSION_")
	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}
}
