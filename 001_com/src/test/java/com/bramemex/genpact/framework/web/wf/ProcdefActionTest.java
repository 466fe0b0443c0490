/*
 * Tests the process-definition screens on the workflow engine set up by WorkflowTestSupport. The
 * designer's save deploys BPMN XML under a unique key, and each deploy of the same key adds a
 * version; definitions() reads them back in version order. Other tests export a definition's XML
 * and import it again as an upload, render its diagram as an image, and query the candidate users
 * and groups. Each test instance makes its own key and group name, so definitions from other tests
 * do not appear in the searches.
 */
package com.bramemex.genpact.framework.web.wf;

import com.bramemex.genpact.framework.common.workflow.WorkflowTestSupport;
import com.bramemex.genpact.framework.persistence.entity.pm.Group;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.wf.engine.listener.NotifyActorsByEmailListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.activiti.engine.delegate.DelegateTask;
import org.activiti.engine.impl.pvm.delegate.TaskListener;
import org.apache.commons.io.FileUtils;

/**
 * The process definition screens: the designer deploys, the list, XML, export, import, diagram and
 * the candidate pickers.
 */
public class ProcdefActionTest extends WorkflowTestSupport {

	/**
	 * Prefix of every definition action.
	 */
	private static final String A = "/wf/procdef/procdef!";

	/**
	 * Fresh for each test instance, so the filter on key only sees this test's deploys.
	 */
	private final String key = unique("def"), group = unique("grp");

	/** a listener in a class folder (the engine's are in its jar) */
	public static class Listener implements TaskListener {
		/**
		 * Does nothing; only the class name matters, for the list of provided listeners asserted
		 * below.
		 */
		public void notify(DelegateTask task) {
		}
	}

	private List<Map<String, Object>> definitions() throws Exception {
		// Sorted by version ascending, so index 0 is the first deploy and the version column reads
		// 1, 2 and so on.
		return rows(A + "search.action", "filter_EQS_key", key, "sort", "version", "order", "asc");
	}

	public void testTheDesignerDeploysWithVariablesAndLoadsThemAgain() throws Exception {
		// The variables JSON defines one request-scoped integer, amount, defaulting to 10, which
		// forDefinition and forDiagram must hand back.
		Map<String, Object> reply = json(A + "saveProcessDescriptor.action", "processDescriptor", process(key, group, "boss", ""),
				"processName", key, "processVariables",
				"[{\"name\":\"amount\",\"type\":\"integer\",\"scope\":\"request\",\"defaultValue\":\"10\",\"remark\":\"\"}]");
		assertEquals(true, reply.get("result"));
		Map<String, Object> definition = definitions().get(0);
		// The stored name is "Leave " plus the key, not the processName sent with the save.
		assertEquals("Leave " + key, definition.get("name"));
		assertEquals(1, definition.get("version"));

		String id = (String) definition.get("id");
		call(A + "forDefinition.action", "procDefId", id);
		// forDefinition opens the designer page and passes the saved variables and the listener
		// classes as request attributes.
		assertEquals("/WEB-INF/content/wf/designer/index.jsp", response.getForwardedUrl());
		assertTrue((String) request.getAttribute("_process_def_variables"),
				((String) request.getAttribute("_process_def_variables")).contains("\"defaultValue\":\"10\""));
		String listeners = (String) request.getAttribute("_process_def_provided_listeners");
		assertTrue(listeners, listeners.contains(NotifyActorsByEmailListener.class.getName()) && listeners.contains(Listener.class.getName()));
		call(A + "forDiagram.action", "id", id);
		assertTrue(((String) request.getAttribute("_process_def_variables")).contains("amount"));

		// the designer loads the XML it deploys again: version 2
		String xml = call(A + "getProcessDefXML.action", "procdefId", id);
		assertEquals(true, json(A + "saveProcessDescriptor.action", "processDescriptor", xml, "processName", key,
				"processVariables", "[]").get("result"));
		// The second save of the same key adds version 2 and keeps version 1.
		assertEquals(Arrays.<Object> asList(1, 2), column(definitions(), "version"));

		// a mistake in the XML is answered, nothing is deployed
		reply = json(A + "saveProcessDescriptor.action", "processDescriptor", xml.replace("</process>", ""), "processName", key,
				"processVariables", "[]");
		assertEquals(false, reply.get("result"));
		assertNotNull(reply.get("message"));
		// Still two versions: the failed save deployed nothing.
		assertEquals(2, definitions().size());
	}

	public void testExportImportAndDiagram() throws Exception {
		deploy(key, group);
		String id = (String) definitions().get(0).get("id");
		String xml = call(A + "exportProcessDef.action", "procdefId", id);
		// Export sends the XML as an attachment named after the key.
		assertEquals("attachment;filename=" + key + ".bpmn20.xml", response.getHeader("Content-Disposition"));
		call(A + "viewDiagram.action", "procdefId", id);
		// viewDiagram writes an image to the response, and the deployed process renders 525 pixels
		// wide.
		assertEquals(525, ImageIO.read(new ByteArrayInputStream(response.getContentAsByteArray())).getWidth());

		File file = File.createTempFile("process", ".xml");
		FileUtils.writeStringToFile(file, xml, "UTF-8");
		// Importing the exported XML deploys it again, so the key now has two versions.
		assertEquals("true", upload(A + "importProcessDef.action", "processDefXmlFile", file));
		assertEquals(2, definitions().size());
		FileUtils.writeStringToFile(file, "not XML", "UTF-8");
		// Content that is not XML is answered with "false".
		assertEquals("false", upload(A + "importProcessDef.action", "processDefXmlFile", file));
		file.delete();
	}

	public void testCandidatePickersListUsersAllOrOfAGroupAndGroups() throws Exception {
		Group g = newGroup();
		User inGroup = newUser(g), other = newUser();

		// The filter on sso finds only that user.
		List<Map<String, Object>> users = rows(A + "searchCandidateUser.action", "filter_EQS_sso", other.getSso());
		assertEquals(Arrays.<Object> asList(other.getSso()), column(users, "sso"));
		// group_EQI_groupId narrows the candidates to the group's members, which leaves out other,
		// who was created without a group.
		users = rows(A + "searchCandidateUser.action", "group_EQI_groupId", g.getGroupId().toString());
		assertEquals(Arrays.<Object> asList(inGroup.getSso()), column(users, "sso"));
		assertEquals(Arrays.<Object> asList(g.getName()),
				column(rows(A + "searchCandidateGroup.action", "filter_EQS_name", g.getName()), "name"));
	}
}
