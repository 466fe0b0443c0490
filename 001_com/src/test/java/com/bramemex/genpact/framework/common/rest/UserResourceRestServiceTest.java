package com.bramemex.genpact.framework.common.rest;

import com.bramemex.genpact.framework.persistence.entity.pm.Group;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.service.pm.GroupService;
import com.bramemex.genpact.framework.web.pm.PmTestSupport;

import java.util.Arrays;

/**
 * The users REST service, as the Jersey servlet calls its Spring bean.
 */
public class UserResourceRestServiceTest extends PmTestSupport {

	public void testMembersUserAndLogInCheck() throws Exception {
		UserResourceRestService service = getBean(UserResourceRestService.class);
		User user = newUser();
		Group group = newGroup();
		getBean(GroupService.class).addUsers(group.getGroupId(), Arrays.asList(user.getUserId()));

		assertEquals(user.getSso(), service.getAllMembersByGroupName(group.getName()).get(0).get("sso"));
		assertEquals(user.getUserId(), service.getUserInfoBySso(user.getSso()).get("uid"));
		assertTrue(service.getUserInfoBySso("nobody").isEmpty());

		// the password is sent plain and compared with the stored MD5 value
		assertEquals(true, service.validateUser(user.getSso(), "secret").get("authentication"));
		assertEquals(false, service.validateUser(user.getSso(), "wrong").get("authentication"));
		assertEquals(false, service.validateUser("nobody", "secret").get("authentication"));
	}
}
