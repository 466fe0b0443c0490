/*
 * Sends mock requests straight through the springSecurityFilterChain bean and checks where it
 * redirects for log-in, log-out and a protected page. A session passed to several requests carries
 * state between them, so log-out acts on the context that log-in stored.
 */
package com.bramemex.genpact.framework.extend.security;

import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.service.pm.UserService;
import com.bramemex.genpact.framework.web.pm.PmTestSupport;

import javax.servlet.Filter;

import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * Log-in and log-out through the application's security filter chain.
 */
public class SsoLoginTest extends PmTestSupport {

	/**
	 * Builds a request whose servlet path equals the path, since the chain's URL matching reads
	 * the servlet path. The form fields are set only when sso is given. The mock chain stands in
	 * for the rest of the application.
	 */
	private MockHttpServletResponse send(String method, String path, String sso, String password, MockHttpSession session)
			throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest(method, path);
		req.setServletPath(path);
		req.setSession(session);
		if (sso != null) {
			req.setParameter("j_username", sso);
			req.setParameter("j_password", password);
		}
		MockHttpServletResponse resp = new MockHttpServletResponse();
		((Filter) applicationContext.getBean("springSecurityFilterChain")).doFilter(req, resp, new MockFilterChain());
		return resp;
	}

	public void testSuperAdminLogsInAndOut() throws Exception {
		MockHttpSession session = new MockHttpSession();
		assertEquals("/login/forword!forwardFramePage.action", send("POST", "/j_spring_security_check", "admin", "admin", session)
				.getRedirectedUrl());
		// A successful log-in stores the security context in the HTTP session under this
		// attribute.
		assertNotNull(session.getAttribute("SPRING_SECURITY_CONTEXT"));

		// No credentials; the same session is passed, so it is invalidated.
		assertEquals("/login.action", send("POST", "/j_spring_security_logout", null, null, session).getRedirectedUrl());
		assertTrue(session.isInvalid());
	}

	/**
	 * An unknown user, a wrong password and a disabled user all get the same error redirect.
	 */
	public void testUnknownAndDisabledUsersAndWrongPasswordsAreRefused() throws Exception {
		assertEquals("/login.action?error=1", send("POST", "/j_spring_security_check", unique("nobody"), "secret",
				new MockHttpSession()).getRedirectedUrl());

		User user = newUser();
		assertEquals("/login.action?error=1", send("POST", "/j_spring_security_check", user.getSso(), "wrong",
				new MockHttpSession()).getRedirectedUrl());
		// The status is the only change; "secret" is otherwise accepted for this user, and the
		// log-in is still refused.
		user.setUserStatus("0");
		getBean(UserService.class).saveUser(user);
		assertEquals("/login.action?error=1", send("POST", "/j_spring_security_check", user.getSso(), "secret",
				new MockHttpSession()).getRedirectedUrl());
	}

	public void testPagesNeedALogIn() throws Exception {
		// With no session and no log-in, the page redirects to the log-in page; endsWith allows
		// for an absolute URL.
		assertTrue(send("GET", "/login/forword!forwardFramePage.action", null, null, null).getRedirectedUrl().endsWith("/login.action"));
	}
}
