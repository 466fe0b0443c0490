package com.bramemex.genpact.framework.web;

import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;

/**
 * Runs actions through Struts with the application's Spring context on the in-memory database.
 */
public abstract class ActionTestSupport extends StrutsSpringTestCase {

	@Override
	protected String[] getContextLocations() {
		return new String[] { "classpath*:applicationContext*.xml" };
	}

	/**
	 * The pages are read from the web application folder, as the convention plugin does when it
	 * runs in the container.
	 */
	@Override
	protected void initServletMockObjects() {
		servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		response = new MockHttpServletResponse();
		request = new MockHttpServletRequest();
		pageContext = new MockPageContext(servletContext, request, response);
	}

	@Override
	protected void tearDown() throws Exception {
		SecurityContextHolder.clearContext();
		super.tearDown();
	}

	protected <B> B getBean(Class<B> type) {
		return applicationContext.getBean(type);
	}

	/**
	 * Puts the user on the security context as the log-in filter does.
	 */
	protected UserDetails logIn(String sso) {
		UserDetails user = ((UserDetailsService) applicationContext.getBean("userDetailsServiceImpl"))
				.loadUserByUsername(sso);
		SecurityContextHolder.getContext().setAuthentication(
				new UsernamePasswordAuthenticationToken(user, user.getPassword(), user.getAuthorities()));
		return user;
	}
}
