/*
 * Forwarding action under /login in which each public method only returns a result name. The
 * Results table maps that name to a JSP, so the URL alone picks the page and no data is loaded.
 * success goes to the template page, and go2frame, go2login and go2homePage go to the frame, login
 * and home pages.
 */
package com.bramemex.genpact.framework.web.login;

import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.web.SimpleActionSupport;

import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;

/**
 * 页面一级入口
 * 
 */
@Namespace("/login")
@Results({ 
	// SUCCESS, which forwardFirstPage returns, resolves to this entry.
	@Result(name = "success", location = "/WEB-INF/content/common/templatePage.jsp"),
	@Result(name = "go2frame", location = "/WEB-INF/content/common/frame.jsp"),
	@Result(name = "go2login", location = "/WEB-INF/content/login.jsp"),
	@Result(name = "go2homePage", location = "/WEB-INF/content/common/homePage.jsp")
})
public class ForwordAction extends SimpleActionSupport<User> {

	private static final long serialVersionUID = 1L;

	/**
	 * 模板页面入口
	 */
	public String forwardFirstPage() {
		return SUCCESS;
	}

	/**
	 * 登陆页面入口
	 */
	public String forwardLoginPage() {
		return "go2login";
	}

	/**
	 * 登陆以后页面入口
	 */
	public String forwardFramePage() {
		return "go2frame";
	}

	/**
	 * 登陆以后页面入口
	 */
	public String forwardHomePage() {
		return "go2homePage";
	}

	@Override
	protected void prepareModel() throws Exception {
		
	}

	// Returns null because none of the forwarding methods reads a User model.
	@Override
	public User getModel() {
		return null;
	}
}
