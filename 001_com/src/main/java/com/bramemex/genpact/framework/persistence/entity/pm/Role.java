/*
 * Maps one row of t_pm_role through its getters. Users get a role through Userrole, groups through
 * Grouprole, and grants come through the Privilege rows of the role.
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
 * A role; its name is also the granted authority of its users.
 */
@Entity
@Table(name = "t_pm_role")
public class Role implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fields
	private Integer roleId;
	private String name;
	private String remark;

	// Constructors

	/** default constructor */
	public Role() {
	}

	// Property accessors

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "role_id", unique = true, nullable = false)
	public Integer getRoleId() {
		// Null until inserted; the database assigns it (IDENTITY).
		return this.roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	/**
	 * Declared unique and not null for the generated schema. Renaming a role changes the authority
	 * that its users are given.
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
