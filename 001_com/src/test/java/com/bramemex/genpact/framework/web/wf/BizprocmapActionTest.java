/*
 * Tests creating, partly editing and deleting a business-key to process-key row. mid is a fresh
 * number so runs do not collide, and the row is found again by its bizKey.
 */
package com.bramemex.genpact.framework.web.wf;

import com.bramemex.genpact.framework.web.pm.PmTestSupport;

import java.util.List;
import java.util.Map;

/**
 * The business-key to process-key map.
 */
public class BizprocmapActionTest extends PmTestSupport {

	private static final String A = "/genpact/bizprocmap/bizprocmap!";

	public void testCreateEditAndDelete() throws Exception {
		// The key is built from the same number as mid, so it is unique too.
		String mid = Integer.toString(number()), key = "biz" + mid;
		assertEquals(true, json(A + "save.action", "mid", mid, "bizKey", key, "bizName", "Leave", "procKey", "leave").get("success"));
		List<Map<String, Object>> rows = rows(A + "search.action", "filter_EQS_bizKey", key);
		assertEquals("leave", rows.get(0).get("procKey"));

		// a row is named by "id" (the action's setter of mid)
		assertEquals(true, json(A + "save.action", "id", mid, "procKey", "leave2").get("success"));
		rows = rows(A + "search.action", "filter_EQS_bizKey", key);
		// A save that sends only id and procKey keeps bizName, so columns that are not sent are
		// not cleared.
		assertEquals("Leave", rows.get(0).get("bizName"));
		assertEquals("leave2", rows.get(0).get("procKey"));
		// the columns are required
		assertEquals(false, json(A + "save.action", "bizKey", key).get("success"));

		// delete also names the row by id.
		assertEquals(true, json(A + "delete.action", "id", mid).get("success"));
		assertTrue(rows(A + "search.action", "filter_EQS_bizKey", key).isEmpty());
	}
}
