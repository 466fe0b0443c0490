/*
 * Form login filter that also accepts non-POST requests and marks the HTTP session with a fixed
 * token attribute before the usual username and password authentication runs.
 */
package com.bramemex.genpact.framework.extend.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

/**
 * 重写表单登陆验证拦截,加入sso令牌验证
 * 
 * 
 */
public class SsoAuthenticationProcessingFilter extends
		UsernamePasswordAuthenticationFilter {
	public static final String SPRING_SECURITY_SSO_TOKEN_KEY = "_sso_token_";

	@Override
	public Authentication attemptAuthentication(HttpServletRequest request,
			HttpServletResponse response) throws AuthenticationException {
		// Set on every attempt, so the parent no longer rejects GET requests.
		setPostOnly(false);

		// getSession() creates a session if none exists, so the marker is stored even on a first
		// request.
		request.getSession().setAttribute(SPRING_SECURITY_SSO_TOKEN_KEY, "_sso_token_");

		return super.attemptAuthentication(request, response);
	}
}
