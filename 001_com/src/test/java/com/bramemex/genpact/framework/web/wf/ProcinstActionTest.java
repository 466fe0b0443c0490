/*
 * Tests the process-instance screens for one instance started on a freshly deployed definition. It
 * checks the instance list of that definition, the diagram page data and image, the history on
 * both the instance and the history screens, and delete. A History row saved by hand without an
 * end time is an open step, and both history listings must show it after the start entry.
 */
package com.bramemex.genpact.framework.web.wf;

import com.bramemex.genpact.framework.common.workflow.WorkflowTestSupport;
import com.bramemex.genpact.framework.persistence.entity.pm.Group;
import com.bramemex.genpact.framework.persistence.entity.wf.History;
import com.bramemex.genpact.framework.service.wf.HistoryManager;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The instances of a definition, an instance's diagram and history (both screens), deleting one.
 */
public class ProcinstActionTest extends WorkflowTestSupport {

	private static final String A = "/wf/procinst/procinst!";

	private final String key = unique("inst");

	public void testListDiagramHistoryAndDelete() throws Exception {
		Group g = newGroup();
		// The definition names the new group as candidate, so the review activity's task
		// assignment shows the group's member clerk.
		String clerk = newUser(g).getSso(), definitionId = deploy(key, g.getName());
		String id = start("applicant", key);

		List<Map<String, Object>> rows = rows(A + "search.action", "procdefId", definitionId);
		assertEquals(Arrays.<Object> asList(id), column(rows, "procInstId"));
		assertEquals("Leave " + key, rows.get(0).get("procdefName"));
		// A running instance has no end time yet.
		assertNull(rows.get(0).get("endTime"));

		call(A + "forDiagram.action", "id", id);
		// forDiagram hands the diagram page the definition id and a JSON list of activities.
		assertEquals(definitionId, request.getAttribute("_wf_process_definition_id"));
		String activities = (String) request.getAttribute("_wf_activities_list");
		assertTrue(activities, activities.contains("\"actKey\":\"review\"") && activities.contains("\"taskAssignment\":\"" + clerk + "\""));
		call(A + "viewDiagram.action", "procinstId", id);
		assertEquals(525, ImageIO.read(new ByteArrayInputStream(response.getContentAsByteArray())).getWidth());

		// the instance's history on both screens, with a step that has not ended
		History open = new History();
		open.setProcInstId(id);
		open.setAction("Open");
		open.setStartTime(new Date());
		getBean(HistoryManager.class).saveHistory(open);
		// Start is recorded when the instance starts; Open is the row saved above, listed after
		// it.
		assertEquals(Arrays.<Object> asList("Start", "Open"), column(rows(A + "viewHistory.action", "id", id), "wfAction"));
		assertEquals(Arrays.<Object> asList("Start", "Open"), column(rows("/wf/history/history!search.action", "procinstId", id),
				"wfAction"));

		assertEquals(true, json(A + "delete.action", "id", id).get("success"));
		// Delete ends the instance, but it stays in the list, now with an end time.
		assertNotNull(rows(A + "search.action", "procdefId", definitionId).get(0).get("endTime"));
	}
}
