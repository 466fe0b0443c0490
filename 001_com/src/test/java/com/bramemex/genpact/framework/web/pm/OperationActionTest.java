/*
 * Creates an operation by name, finds it through a LIKE filter on that name to learn its id, edits
 * its remark and deletes it, checking the search after each step.
 */
package com.bramemex.genpact.framework.web.pm;

import java.util.List;
import java.util.Map;

/**
 * The jobs of the operation screens.
 */
public class OperationActionTest extends PmTestSupport {

	public void testCreateEditListAndDelete() throws Exception {
		String name = unique("op");
		assertEquals(true, json("/pm/opt/operation!save.action", "name", name).get("success"));
		List<Map<String, Object>> rows = rows("/pm/opt/operation!search.action", "filter_LIKES_name", name);
		String id = rows.get(0).get("operationId").toString();
		json("/pm/opt/operation!save.action", "operationId", id, "remark", "edited");
		assertEquals("edited", rows("/pm/opt/operation!search.action", "filter_LIKES_name", name)
				.get(0).get("remark"));
		// The delete takes the id under "_operation_id", not under "operationId" as save does.
		assertEquals(true, json("/pm/opt/operation!delete.action", "_operation_id", id).get("success"));
		assertTrue(rows("/pm/opt/operation!search.action", "filter_LIKES_name", name).isEmpty());
	}
}
