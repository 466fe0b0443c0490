package com.bramemex.genpact.framework.persistence.entity.pm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

/**
 * Groups the functions granted to one role or one user. Type "0": role to modules; type "1":
 * user to modules, and role to fields.
 */
@Entity
@Table(name = "t_pm_privilege")
public class Privilege implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fields
	private Integer privilegeId;
	private Role role;
	private User user;
	private String type;
	private List<Function> functions = new ArrayList<Function>();

	// Constructors

	/** default constructor */
	public Privilege() {
	}

	// Property accessors

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "privilege_id", unique = true, nullable = false)
	public Integer getPrivilegeId() {
		return this.privilegeId;
	}

	public void setPrivilegeId(Integer privilegeId) {
		this.privilegeId = privilegeId;
	}

	/**
	 * Exactly one of role and user is set.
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

	/**
	 * Deleting the user or the role removes the privilege in the database, and Function's own
	 * cascade then removes its functions.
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
	 * The type alone does not separate user-to-module grants from role-to-field grants, since both
	 * use "1"; check which of role and user is set.
	 */
	@Column(name = "type")
	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Starts as an empty list so a new privilege can take functions; saving the privilege
	 * saves them.
	 */
	@OneToMany(mappedBy = "privilege", cascade = CascadeType.ALL)
	@OnDelete(action = OnDeleteAction.CASCADE)
	public List<Function> getFunctions() {
		return this.functions;
	}

	/**
	 * Replacing the list does not delete functions left out of it, because CascadeType.ALL carries
	 * no orphan removal.
	 */
	public void setFunctions(List<Function> functions) {
		this.functions = functions;
	}
}
