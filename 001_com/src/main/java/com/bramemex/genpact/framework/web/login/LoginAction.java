/*
 * Action in the root namespace typed on User that declares no action methods and no results, with
 * an empty prepareModel and a null model.
 */
package com.bramemex.genpact.framework.web.login;

import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.web.SimpleActionSupport;

import org.apache.struts2.convention.annotation.Namespace;

/**
 * 用户登陆系统
 * 
 */

@Namespace("/")
public class LoginAction extends SimpleActionSupport<User> {

	private static final long serialVersionUID = 1L;

	@Override
	protected void prepareModel() throws Exception {

	}

	@Override
	public User getModel() {
		return null;
	}

}
