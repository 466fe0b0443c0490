/*
 * Tests the connection-pool screens of a registered server. A pool is saved against a server id
 * and looked up again through search. Its live figures are read from the request attribute that
 * forView leaves behind. Each test starts a JBossServer on a free port, registers it through
 * SmTestSupport.register, and stops the server in a finally block so a failed assertion does not
 * leave it running.
 */
package com.bramemex.genpact.framework.web.sm;

import com.bramemex.genpact.stubs.jboss.JBossServer;

import java.util.List;
import java.util.Map;

/**
 * A server's pools, and their live figures read over JNDI/JMX from the JBoss stand-in.
 */
public class ConnectionpoolActionTest extends SmTestSupport {

	/**
	 * Prefix of every pool action; the action method name and ".action" are appended to it.
	 */
	static final String P = "/sm/connectionpool/connectionpool!";

	/** Defines a pool TestDS on the server and returns its id. */
	private String pool(Integer serverId) throws Exception {
		assertEquals(Boolean.TRUE, json(P + "save.action", "serverId", serverId.toString(), "name", "test pool",
				"jndiName", "TestDS", "serviceName", JBossServer.SERVICE).get("success"));
		// Searching by serverId must give exactly one pool, so each call needs a freshly
		// registered server; a second pool on the same server would fail this check.
		List<Map<String, Object>> pools = rows(P + "search.action", "serverId", serverId.toString());
		assertEquals(1, pools.size());
		return pools.get(0).get("connectionpoolId").toString();
	}

	@SuppressWarnings("unchecked")
	private Map<String, String> figures(String poolId) throws Exception {
		// forView writes nothing to the response body; the figures arrive only as a request
		// attribute, which is null when none could be read.
		assertEquals("", call(P + "forView.action", "connectionpoolId", poolId));
		return (Map<String, String>) request.getAttribute("_connectionpool_info");
	}

	public void testLiveFiguresOfAPool() throws Exception {
		// TestDS with 2 connections in use gives the figures asserted below: 2 in use and 8
		// available, which adds up to the maximum of 10.
		JBossServer jboss = JBossServer.start(0, "TestDS", 2);
		try {
			Integer serverId = register(unique("pool"), String.valueOf(jboss.getPort()));
			String poolId = pool(serverId);
			Map<String, String> info = figures(poolId);
			assertEquals("2", info.get("InUseConnectionCount"));
			assertEquals("10", info.get("MaxSize"));
			assertEquals("8", info.get("AvailableConnectionCount"));

			// Saving with an existing connectionpoolId changes that row instead of adding one, so
			// the search still returns a single pool, now named renamed.
			json(P + "save.action", "connectionpoolId", poolId, "name", "renamed", "jndiName", "TestDS",
					"serviceName", JBossServer.SERVICE);
			assertEquals("renamed", rows(P + "search.action", "serverId", serverId.toString()).get(0).get("name"));
			assertEquals(Boolean.TRUE, json(P + "delete.action", "connectionpoolId", poolId).get("success"));
		} finally {
			jboss.stop();
		}
	}

	public void testNoFiguresWhenNothingAnswersOrThePoolIsUnknown() throws Exception {
		// The server only knows OtherDS, so the TestDS pool defined below has no match and forView
		// gives no figures.
		JBossServer jboss = JBossServer.start(0, "OtherDS", 0);
		String port = String.valueOf(jboss.getPort());
		String unknownPool = pool(register(unique("pool"), port));
		try {
			assertNull(figures(unknownPool));
		} finally {
			jboss.stop();
		}
		// After stop nothing answers on that port, so a pool on a second server registered with
		// the same port also gets null figures.
		assertNull(figures(pool(register(unique("pool"), port))));
	}
}
