/*
 * Maps one row of t_pm_userorg, a join row between User and Organization. It is the owning side of
 * User.userorgs, so the user property here is what writes user_id. User cascades save-update to
 * that list. A new Userorg put in the list is therefore inserted when the user is saved, provided
 * its user is set.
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
 * Links a user to its organization.
 */
@Entity
@Table(name = "t_pm_userorg")
public class Userorg implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fields
	private Integer userorgId;
	private User user;
	private Organization organization;

	// Constructors

	/** default constructor */
	public Userorg() {
	}

	// Property accessors

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "userorg_id", unique = true, nullable = false)
	public Integer getUserorgId() {
		// Null until inserted; assigned by the database (IDENTITY).
		return this.userorgId;
	}

	public void setUserorgId(Integer userorgId) {
		this.userorgId = userorgId;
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

	/**
	 * Deleting an organization row removes its user links through the database cascade asked for
	 * here.
	 */
	@ManyToOne
	@OnDelete(action = OnDeleteAction.CASCADE)
	@JoinColumn(name = "org_id")
	public Organization getOrganization() {
		return this.organization;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}
}
