package com.bramemex.genpact.framework.persistence.entity.pm;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

/**
 * A login account; sso is the login name, and the user with id 0 is the super admin.
 */
@Entity
@Table(name = "t_pm_user")
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fields
	private Integer userId;
	/**
	 * Required at the database level as well, so a user cannot be saved without a login name.
	 */
	private String sso;
	private String pw;
	private String name;
	private String title;
	private String email;
	private String enName;
	private String jpName;
	private String supervisor;
	private String userStatus;
	private List<Userrole> userroles;
	private List<Userorg> userorgs;

	// Constructors

	/** default constructor */
	public User() {
	}

	// Property accessors

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "user_id", unique = true, nullable = false)
	public Integer getUserId() {
		return this.userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * Unique login name. Other users' supervisor columns hold this value, so renaming it leaves
	 * those columns naming nobody.
	 */
	@Column(name = "sso", unique = true, nullable = false)
	public String getSso() {
		return this.sso;
	}

	public void setSso(String sso) {
		this.sso = sso;
	}

	/**
	 * Stored MD5-encoded (PasswordUtil).
	 */
	@Column(name = "pw")
	public String getPw() {
		return this.pw;
	}

	public void setPw(String pw) {
		this.pw = pw;
	}

	@Column(name = "name")
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "title")
	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Column(name = "email")
	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Column(name = "en_name")
	public String getEnName() {
		return this.enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	@Column(name = "jp_name")
	public String getJpName() {
		return this.jpName;
	}

	public void setJpName(String jpName) {
		this.jpName = jpName;
	}

	/**
	 * The sso of the supervisor, not a link to the row.
	 */
	@Column(name = "supervisor")
	public String getSupervisor() {
		return this.supervisor;
	}

	/**
	 * Takes any text; nothing here checks that a user with this sso exists.
	 */
	public void setSupervisor(String supervisor) {
		this.supervisor = supervisor;
	}

	/**
	 * "1" active, "0" disabled (dictionary user_status).
	 */
	@Column(name = "user_status")
	public String getUserStatus() {
		return this.userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	/**
	 * Lazy: read it inside a transaction or with the session kept open.
	 */
	@OneToMany(mappedBy = "user")
	@OnDelete(action = OnDeleteAction.CASCADE)
	public List<Userrole> getUserroles() {
		return this.userroles;
	}

	/**
	 * No cascade here: replacing or changing this list saves and deletes nothing, so links are
	 * created and removed through Userrole itself. Deleting the user removes its role links in the
	 * database.
	 */
	public void setUserroles(List<Userrole> userroles) {
		this.userroles = userroles;
	}

	/**
	 * Saving the user also saves new links put in this list; links left out of a
	 * replaced list are not deleted.
	 */
	@OneToMany(mappedBy = "user")
	@OnDelete(action = OnDeleteAction.CASCADE)
	@Cascade(CascadeType.SAVE_UPDATE)
	public List<Userorg> getUserorgs() {
		return this.userorgs;
	}

	public void setUserorgs(List<Userorg> userorgs) {
		this.userorgs = userorgs;
	}
}
