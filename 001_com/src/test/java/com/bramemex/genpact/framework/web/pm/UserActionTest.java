package com.bramemex.genpact.framework.web.pm;

import com.bramemex.genpact.framework.web.ActionTestSupport;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * The jobs of the user screens.
 */
public class UserActionTest extends ActionTestSupport {

	private final ObjectMapper mapper = new ObjectMapper();

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> jsonList(String text) throws Exception {
		return mapper.readValue(text, List.class);
	}

	public void testCheckUserIsExisting() throws Exception {
		request.setParameter("j_username", "admin");
		assertEquals("true", executeAction("/pm/user/user!checkUserIsExisting.action"));
		initServletMockObjects();
		request.setParameter("j_username", "nobody");
		assertEquals("false", executeAction("/pm/user/user!checkUserIsExisting.action"));
	}

	public void testMenuTreeOfTheLoggedInUser() throws Exception {
		logIn("admin");
		List<Map<String, Object>> roots = jsonList(executeAction("/pm/user/user!displayAccessedModulesByUser.action"));
		assertEquals(1, roots.size());
		assertEquals(0, roots.get(0).get("id"));
		assertEquals("closed", roots.get(0).get("state"));

		initServletMockObjects();
		request.setParameter("id", "0");
		List<Map<String, Object>> children = jsonList(executeAction("/pm/user/user!displayAccessedModulesByUser.action"));
		assertFalse(children.isEmpty());
		// names are message keys, shown translated
		assertEquals("Permissions", children.get(0).get("text"));
	}
}
