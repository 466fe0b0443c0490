/*
 * Maps one row of t_pm_grouprole, a join row between Group and Role that is kept as an entity with
 * its own generated id. Both ends are many-to-one links, loaded eagerly by default. Each end asks
 * for ON DELETE CASCADE, so deleting either the group or the role removes the link row in the
 * database.
 */
package com.bramemex.genpact.framework.persistence.entity.pm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

/**
 * Links a group to a role.
 */
@Entity
@Table(name = "t_pm_grouprole")
public class Grouprole implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fields
	private Integer grouproleId;
	private Group group;
	private Role role;

	// Constructors

	/** default constructor */
	public Grouprole() {
	}

	// Property accessors

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "grouprole_id", unique = true, nullable = false)
	public Integer getGrouproleId() {
		// Null until inserted; the database assigns it (IDENTITY).
		return this.grouproleId;
	}

	public void setGrouproleId(Integer grouproleId) {
		this.grouproleId = grouproleId;
	}

	@ManyToOne
	@OnDelete(action = OnDeleteAction.CASCADE)
	@JoinColumn(name = "group_id")
	public Group getGroup() {
		return this.group;
	}

	public void setGroup(Group group) {
		this.group = group;
	}

	@ManyToOne
	@OnDelete(action = OnDeleteAction.CASCADE)
	@JoinColumn(name = "role_id")
	public Role getRole() {
		return this.role;
	}

	public void setRole(Role role) {
		this.role = role;
	}
}
