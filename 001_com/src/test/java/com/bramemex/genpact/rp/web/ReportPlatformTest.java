/*
 * Tests the report-platform screens. A report definition is saved, then given a parameter and a
 * role authorization through their own actions, which point at it by definition.rpDefId. It is
 * then edited, listed with both collections, and deleted after them. Report folders are saved,
 * moved to a new path and deleted. The id helper finds a row's key on any of these screens by an
 * exact filter on one property.
 */
package com.bramemex.genpact.rp.web;

import com.bramemex.genpact.framework.web.ActionTestSupport;

import java.util.List;
import java.util.Map;

/**
 * Report definitions with their parameters and role authorizations, and report folders.
 */
public class ReportPlatformTest extends ActionTestSupport {

	/** The key of the row whose property has the value, or null. */
	private Object id(String action, String key, String property, String value) throws Exception {
		// The action name fills both the folder and the class part of the path, as in
		// /genpact/folder/folder!search.action.
		List<Map<String, Object>> rows = rows("/genpact/" + action + "/" + action + "!search.action", "filter_EQS_" + property, value);
		// Gives null when no row matches, which the test uses to show a deleted definition is
		// gone.
		return rows.isEmpty() ? null : rows.get(0).get(key);
	}

	@SuppressWarnings("unchecked")
	public void testDefinitionsParametersAuthorizationsAndFolders() throws Exception {
		String d = "/genpact/definition/definition!", sales = unique("rp"), month = unique("rp"), manager = unique("rp"),
				folder = unique("rp");
		assertEquals(Boolean.TRUE, json(d + "save.action", "name", sales, "businessKey", "sales",
				"templateName", "sales.ftl").get("success"));
		String defId = id("definition", "rpDefId", "name", sales).toString();
		// definition.rpDefId sets the id on the parameter's nested definition, linking the two
		// rows.
		json("/genpact/parameter/parameter!save.action", "definition.rpDefId", defId, "name", month,
				"expression", "${month}", "type", "String");
		json("/genpact/authorization/authorization!save.action", "definition.rpDefId", defId, "role", manager);
		// Saving with id updates the existing definition, here adding a remark.
		json(d + "save.action", "id", defId, "name", sales, "remark", "monthly sales");

		// the definition lists its parameters and authorizations, which do not list it again
		Map<String, Object> definition = rows(d + "search.action", "filter_EQS_name", sales).get(0);
		assertEquals("monthly sales", definition.get("remark"));
		Map<String, Object> parameter = ((List<Map<String, Object>>) definition.get("parameters")).get(0);
		assertEquals(month, parameter.get("name"));
		// The listed parameter leaves out its definition, so the JSON does not loop back to the
		// parent.
		assertFalse(parameter.containsKey("definition"));
		assertEquals(manager, ((List<Map<String, Object>>) definition.get("authorizations")).get(0).get("role"));
		Map<String, Object> ofParameter = rows("/genpact/parameter/parameter!search.action", "filter_EQS_name", month)
				.get(0);
		// Searched on its own, a parameter does carry its definition.
		assertEquals(sales, ((Map<String, Object>) ofParameter.get("definition")).get("name"));

		// its parameters and authorizations go first
		json("/genpact/parameter/parameter!delete.action", "id", id("parameter", "rpParamId", "name", month).toString());
		json("/genpact/authorization/authorization!delete.action", "id",
				id("authorization", "rpAutId", "role", manager).toString());
		assertEquals(Boolean.TRUE, json(d + "delete.action", "id", defId).get("success"));
		assertNull(id("definition", "rpDefId", "name", sales));

		String f = "/genpact/folder/folder!";
		json(f + "save.action", "name", folder, "path", "/reports");
		String folderId = id("folder", "rpFolderId", "name", folder).toString();
		// Saving with the folder id moves it to a new path.
		json(f + "save.action", "id", folderId, "name", folder, "path", "/reports/monthly");
		assertEquals("/reports/monthly", rows(f + "search.action", "filter_EQS_name", folder).get(0).get("path"));
		assertEquals(Boolean.TRUE, json(f + "delete.action", "id", folderId).get("success"));
	}
}
