package com.bramemex.genpact.framework.web.sm;

import com.bramemex.genpact.framework.persistence.entity.sm.Server;
import com.bramemex.genpact.framework.web.ActionTestSupport;

import java.util.List;
import java.util.Map;

/**
 * Registering, listing, changing and deleting JBoss servers.
 */
public class ServerActionTest extends ActionTestSupport {

	static final String S = "/sm/server/server!";

	/** Registers a server and returns its id. */
	Integer register(String name, String port) throws Exception {
		assertEquals(Boolean.TRUE, json(S + "save.action", "name", name, "type", "JBoss", "ip", "127.0.0.1", "port", port,
				"version", "4.2.2").get("success"));
		return (Integer) rows(S + "search.action", "filter_EQS_name", name).get(0).get("serverId");
	}

	public void testRegisterChangeAndDelete() throws Exception {
		Integer id = register("server-job", "1099");
		List<Map<String, Object>> found = rows(S + "search.action", "filter_LIKES_name", "server-j");
		assertEquals(1, found.size());
		assertEquals("1099", found.get(0).get("port"));

		call(S + "forUpdate.action", "serverId", id.toString());
		assertEquals("server-job", ((Server) findValueAfterExecute("model")).getName());

		json(S + "save.action", "serverId", id.toString(), "name", "server-job", "port", "2099");
		assertEquals("2099", rows(S + "search.action", "filter_EQS_name", "server-job").get(0).get("port"));

		assertEquals(Boolean.TRUE, json(S + "delete.action", "serverId", id.toString()).get("success"));
		assertTrue(rows(S + "search.action", "filter_EQS_name", "server-job").isEmpty());
	}

	public void testDeletingAServerWithPoolsOrWithoutIdFailsAsJson() throws Exception {
		Integer id = register("server-with-pool", "1099");
		json("/sm/connectionpool/connectionpool!save.action", "serverId", id.toString(), "name", "p", "jndiName", "DefaultDS",
				"serviceName", "ManagedConnectionPool");
		assertEquals(Boolean.FALSE, json(S + "delete.action", "serverId", id.toString()).get("success"));
		assertEquals(1, rows(S + "search.action", "filter_EQS_name", "server-with-pool").size());
		assertEquals("Deleting failed.", json(S + "delete.action").get("message"));
	}
}
