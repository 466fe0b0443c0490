/*
 * Maps one row of t_pm_usergroup, a join row between User and Group kept as an entity with its own
 * generated id. Each end asks for ON DELETE CASCADE, so removing the user or the group removes the
 * link in the database. User holds no list of these links, so they are saved and queried on their
 * own.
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
 * Links a user to a group.
 */
@Entity
@Table(name = "t_pm_usergroup")
public class Usergroup implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fields
	private Integer usergroupId;
	private User user;
	private Group group;

	// Constructors

	/** default constructor */
	public Usergroup() {
	}

	// Property accessors

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "usergroup_id", unique = true, nullable = false)
	public Integer getUsergroupId() {
		// Null until inserted; assigned by the database (IDENTITY).
		return this.usergroupId;
	}

	public void setUsergroupId(Integer usergroupId) {
		this.usergroupId = usergroupId;
	}

	/**
	 * Both ends load with the link (eager), so callers can read them after the
	 * transaction has ended.
	 */
	@ManyToOne
	@OnDelete(action = OnDeleteAction.CASCADE)
	@JoinColumn(name = "user_id")
	public User getUser() {
		return this.user;
	}

	public void setUser(User user) {
		this.user = user;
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
}
