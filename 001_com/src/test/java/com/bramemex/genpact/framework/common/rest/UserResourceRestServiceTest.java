package com.bramemex.genpact.framework.common.rest;

import com.bramemex.genpact.framework.web.pm.PmTestSupport;

import javax.ws.rs.POST;

/**
 * The users REST service's log-in check, as the Jersey servlet calls its Spring bean.
 */
public class UserResourceRestServiceTest extends PmTestSupport {

	public void testLogInCheckWithAPassword() throws Exception {
		UserResourceRestService service = getBean(UserResourceRestService.class);
		// newUser stores the password "secret", as the first check shows.
		String sso = newUser().getSso();
		// the password is sent plain and compared with the stored MD5 value
		assertEquals(true, service.validateUser(sso, "secret").get("authentication"));
		assertEquals(false, service.validateUser(sso, "wrong").get("authentication"));
		// An unknown sso gives false rather than an error.
		assertEquals(false, service.validateUser("nobody", "secret").get("authentication"));
		// it is posted: a password in the URL would be written to the access log
		assertNotNull(UserResourceRestService.class.getMethod("validateUser", String.class, String.class).getAnnotation(POST.class));
	}
}
