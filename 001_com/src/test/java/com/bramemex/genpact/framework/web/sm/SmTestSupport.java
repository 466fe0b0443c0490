package com.bramemex.genpact.framework.web.sm;

import com.bramemex.genpact.framework.web.ActionTestSupport;

/**
 * Servers registered for the system-management tests.
 */
public abstract class SmTestSupport extends ActionTestSupport {

	static final String S = "/sm/server/server!";

	/** Registers a JBoss server on this machine and returns its id. */
	protected Integer register(String name, String port) throws Exception {
		assertEquals(Boolean.TRUE, json(S + "save.action", "name", name, "type", "JBoss", "ip", "127.0.0.1", "port", port,
				"version", "4.2.2").get("success"));
		// The lookup is by exact name, so callers pass unique names. The id comes back as an
		// Integer.
		return (Integer) rows(S + "search.action", "filter_EQS_name", name).get(0).get("serverId");
	}
}
