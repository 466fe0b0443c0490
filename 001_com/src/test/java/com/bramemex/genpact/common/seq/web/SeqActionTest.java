/*
 * Drives the sequence actions through PmTestSupport's call, json and rows helpers. One test
 * creates a sequence, checks whether its name is taken, searches for it, edits it and deletes it.
 * Another test checks that deleting the default sequence is refused.
 */
package com.bramemex.genpact.common.seq.web;

import com.bramemex.genpact.framework.web.pm.PmTestSupport;

import java.util.List;
import java.util.Map;

/**
 * The jobs of the sequence screens.
 */
public class SeqActionTest extends PmTestSupport {

	public void testCreateCheckEditListAndDelete() throws Exception {
		String name = unique("s");
		// The check answers "true" when the name can be used. That is the case for a free name,
		// and also for a taken name that equals oldName, so an edit may keep its own name.
		assertEquals("true", call("/common/seq/seq!isExistingSeq.action", "name", name, "oldName", ""));
		assertEquals(true, json("/common/seq/seq!save.action", "seqName", name, "seqMin", "1", "seqLength", "6", "next", "1")
				.get("success"));
		assertEquals("false", call("/common/seq/seq!isExistingSeq.action", "name", name, "oldName", ""));
		assertEquals("true", call("/common/seq/seq!isExistingSeq.action", "name", name, "oldName", name));

		List<Map<String, Object>> rows = rows("/common/seq/seq!search.action", "filter_EQS_seqName", name,
				"sort", "seqName", "order", "asc");
		assertEquals(6, rows.get(0).get("seqLength"));
		String id = rows.get(0).get("seqId").toString();
		// Only seqId and next are sent, and the next search shows next as 5.
		json("/common/seq/seq!save.action", "seqId", id, "next", "5");
		assertEquals(5, rows("/common/seq/seq!search.action", "filter_EQS_seqName", name).get(0)
				.get("next"));

		assertEquals(true, json("/common/seq/seq!delete.action", "seqId", id).get("success"));
		assertTrue(rows("/common/seq/seq!search.action", "filter_EQS_seqName", name).isEmpty());
	}

	public void testTheDefaultSequenceIsRefused() throws Exception {
		// Sequence id 1 is the default sequence. Its delete replies with success false and a
		// message; no exception is thrown.
		Map<String, Object> reply = json("/common/seq/seq!delete.action", "seqId", "1");
		assertEquals(false, reply.get("success"));
		assertEquals("The default sequence can't be deleted!", reply.get("message"));
	}
}
