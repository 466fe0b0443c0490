package com.bramemex.genpact.framework.web.login;

import com.bramemex.genpact.framework.web.ActionTestSupport;

/**
 * The log-in page and the pages after log-in.
 */
public class ForwordActionTest extends ActionTestSupport {

	public void testLoginPage() throws Exception {
		executeAction("/login.action");
		assertEquals("/WEB-INF/content/login.jsp", response.getForwardedUrl());
	}

	public void testForwardLoginPage() throws Exception {
		executeAction("/login/forword!forwardLoginPage.action");
		assertEquals("/WEB-INF/content/login.jsp", response.getForwardedUrl());
	}

	public void testPagesAfterLogin() throws Exception {
		logIn("admin");
		executeAction("/login/forword!forwardFramePage.action");
		assertEquals("/WEB-INF/content/common/frame.jsp", response.getForwardedUrl());
		initServletMockObjects();
		executeAction("/login/forword!forwardHomePage.action");
		assertEquals("/WEB-INF/content/common/homePage.jsp", response.getForwardedUrl());
		initServletMockObjects();
		executeAction("/login/forword!forwardFirstPage.action");
		assertEquals("/WEB-INF/content/common/templatePage.jsp", response.getForwardedUrl());
	}
}
