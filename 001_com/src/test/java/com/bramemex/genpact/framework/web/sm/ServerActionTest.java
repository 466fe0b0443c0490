/*
 * Tests the server screens end to end. A JBoss server is registered through
 * SmTestSupport.register, found by a LIKE filter on its unique name, opened for update, given a
 * new port and deleted.
 */
package com.bramemex.genpact.framework.web.sm;

import com.bramemex.genpact.framework.persistence.entity.sm.Server;

import java.util.List;
import java.util.Map;

/**
 * Registering, listing, changing and deleting JBoss servers.
 */
public class ServerActionTest extends SmTestSupport {

	public void testRegisterChangeAndDelete() throws Exception {
		String name = unique("server");
		Integer id = register(name, "1099");
		List<Map<String, Object>> found = rows(S + "search.action", "filter_LIKES_name", name);
		assertEquals(1, found.size());
		// The port comes back as a string, as it was sent.
		assertEquals("1099", found.get(0).get("port"));

		call(S + "forUpdate.action", "serverId", id.toString());
		// forUpdate puts the loaded Server on the value stack as model.
		assertEquals(name, ((Server) findValueAfterExecute("model")).getName());

		// Saving with serverId changes the existing row instead of adding a new one.
		json(S + "save.action", "serverId", id.toString(), "name", name, "port", "2099");
		assertEquals("2099", rows(S + "search.action", "filter_EQS_name", name).get(0).get("port"));

		assertEquals(Boolean.TRUE, json(S + "delete.action", "serverId", id.toString()).get("success"));
		assertTrue(rows(S + "search.action", "filter_EQS_name", name).isEmpty());
	}
}
