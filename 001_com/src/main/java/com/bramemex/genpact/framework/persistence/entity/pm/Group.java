/*
 * Maps one row of t_pm_group through its getters (property access). Users join a group through
 * Usergroup rows, and roles through Grouprole rows.
 */
package com.bramemex.genpact.framework.persistence.entity.pm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A user group; workflow candidate groups are looked up by name.
 */
@Entity
@Table(name = "t_pm_group")
public class Group implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fields
	private Integer groupId;
	private String name;
	private String remark;

	// Constructors

	/** default constructor */
	public Group() {
	}

	// Property accessors

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "group_id", unique = true, nullable = false)
	public Integer getGroupId() {
		// Null until inserted; the database assigns it (IDENTITY).
		return this.groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	/**
	 * unique and nullable=false only shape the schema Hibernate generates and check nothing before
	 * insert. A duplicate name is refused only by a database constraint, if the table has one.
	 */
	@Column(name = "name", unique = true, nullable = false)
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "remark")
	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
