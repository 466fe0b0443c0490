package com.bramemex.genpact.framework.web.wf;

import com.bramemex.genpact.framework.common.workflow.WorkflowManager;
import com.bramemex.genpact.framework.common.workflow.WorkflowStarter;
import com.bramemex.genpact.framework.common.workflow.WorkflowTestSupport;
import com.bramemex.genpact.framework.persistence.entity.pm.Group;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;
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
		String group = g.getName(), clerk = newUser(g).getSso();
		String definitionId = getBean(WorkflowManager.class).deployProcessDefDescriptor(key, process(key, group, "boss", ""));
		String id = getBean(WorkflowStarter.class).startProcessInstanceByKey("applicant", key,
				Collections.<String, Object> singletonMap("amount", 50)).getId();

		List<Map<String, Object>> rows = rows(A + "search.action", "procdefId", definitionId, "page", "1", "rows", "5");
		assertEquals(Arrays.<Object> asList(id), column(rows, "procInstId"));
		assertEquals("Leave " + key, rows.get(0).get("procdefName"));
		assertNull(rows.get(0).get("endTime"));

		call(A + "forDiagram.action", "id", id);
		assertEquals(definitionId, request.getAttribute("_wf_process_definition_id"));
		String activities = (String) request.getAttribute("_wf_activities_list");
		assertTrue(activities, activities.contains("\"actKey\":\"review\"") && activities.contains("\"taskAssignment\":\"" + clerk + "\""));
		call(A + "viewDiagram.action", "procinstId", id);
		assertEquals(525, ImageIO.read(new ByteArrayInputStream(response.getContentAsByteArray())).getWidth());

		// the instance's history: not paged (all rows) and paged
		assertEquals(1, json(A + "viewHistory.action", "id", id, "page", "1", "rows", "10").get("total"));
		assertEquals("Start", rows(A + "viewHistory.action", "id", id, "page", "1", "rows", "10").get(0).get("wfAction"));
		assertEquals(1, json("/wf/history/history!search.action", "procinstId", id, "page", "1", "rows", "10").get("total"));

		assertEquals(true, json(A + "delete.action", "id", id).get("success"));
		assertNotNull(rows(A + "search.action", "procdefId", definitionId, "page", "1", "rows", "5").get(0).get("endTime"));
	}
}
