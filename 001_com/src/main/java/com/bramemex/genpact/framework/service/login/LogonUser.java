package com.bramemex.genpact.framework.service.login;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.User;

/**
 * The Spring Security principal, with the user's id, sso, name and supervisor copied
 * from the User row. The username is the sso.
 */
public class LogonUser extends User {

	private static final long serialVersionUID = 1L;

	/**
	 * An Integer, so it stays null until setUserId is called.
	 */
	private Integer userId;
	private String sso;
	private String name;
	/**
	 * The supervisor's sso.
	 */
	private String supervisor;

	/**
	 * The user id, sso, name and supervisor start null and are set after construction. Spring's
	 * User refuses a null username or password with IllegalArgumentException.
	 */
	public LogonUser(String username, String password, boolean enabled,
			boolean accountNonExpired, boolean credentialsNonExpired,
			boolean accountNonLocked,
			Collection<? extends GrantedAuthority> authorities) {
		super(username, password, enabled, accountNonExpired,
				credentialsNonExpired, accountNonLocked, authorities);
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getSso() {
		return sso;
	}

	public void setSso(String sso) {
		this.sso = sso;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSupervisor() {
		return supervisor;
	}

	public void setSupervisor(String supervisor) {
		this.supervisor = supervisor;
	}
}
