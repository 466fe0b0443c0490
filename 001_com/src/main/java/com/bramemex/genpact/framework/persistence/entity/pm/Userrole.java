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
 * Links a user to a role.
 */
@Entity
@Table(name = "t_pm_userrole")
public class Userrole implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fields
	private Integer userroleId;
	private User user;
	private Role role;

	// Constructors

	/** default constructor */
	public Userrole() {
	}

	// Property accessors

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "userrole_id", unique = true, nullable = false)
	public Integer getUserroleId() {
		return this.userroleId;
	}

	public void setUserroleId(Integer userroleId) {
		this.userroleId = userroleId;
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
	 * The role's name becomes an authority of the user, so adding or deleting this row changes
	 * what the user may do. User.userroles has no cascade, so these rows are saved and deleted on
	 * their own.
	 */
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
