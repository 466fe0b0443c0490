package com.bramemex.genpact.rp.web;

import com.bramemex.genpact.framework.web.ActionTestSupport;

import java.util.List;
import java.util.Map;

/**
 * Report definitions with their parameters and role authorizations, and report folders.
 */
public class ReportPlatformTest extends ActionTestSupport {

	private Object id(String action, String key, String name) throws Exception {
		for (Map<String, Object> row : rows("/genpact/" + action + "/" + action + "!search.action")) {
			if (name.equals(row.get("name")) || name.equals(row.get("role"))) {
				return row.get(key);
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public void testDefinitionsParametersAuthorizationsAndFolders() throws Exception {
		String d = "/genpact/definition/definition!";
		assertEquals(Boolean.TRUE, json(d + "save.action", "name", "rp-sales", "businessKey", "sales",
				"templateName", "sales.ftl").get("success"));
		String defId = id("definition", "rpDefId", "rp-sales").toString();
		json("/genpact/parameter/parameter!save.action", "definition.rpDefId", defId, "name", "rp-month",
				"expression", "${month}", "type", "String");
		json("/genpact/authorization/authorization!save.action", "definition.rpDefId", defId, "role", "rp-manager");
		json(d + "save.action", "id", defId, "name", "rp-sales", "remark", "monthly sales");

		// the definition lists its parameters and authorizations, which do not list it again
		Map<String, Object> definition = rows(d + "search.action", "filter_EQS_name", "rp-sales").get(0);
		assertEquals("monthly sales", definition.get("remark"));
		Map<String, Object> parameter = ((List<Map<String, Object>>) definition.get("parameters")).get(0);
		assertEquals("rp-month", parameter.get("name"));
		assertFalse(parameter.containsKey("definition"));
		assertEquals("rp-manager", ((List<Map<String, Object>>) definition.get("authorizations")).get(0).get("role"));
		Map<String, Object> ofParameter = rows("/genpact/parameter/parameter!search.action", "filter_EQS_name", "rp-month")
				.get(0);
		assertEquals("rp-sales", ((Map<String, Object>) ofParameter.get("definition")).get("name"));

		// a definition that still has parameters is not deleted
		assertEquals(Boolean.FALSE, json(d + "delete.action", "id", defId).get("success"));
		json("/genpact/parameter/parameter!delete.action", "id", id("parameter", "rpParamId", "rp-month").toString());
		json("/genpact/authorization/authorization!delete.action", "id",
				id("authorization", "rpAutId", "rp-manager").toString());
		assertEquals(Boolean.TRUE, json(d + "delete.action", "id", defId).get("success"));
		assertNull(id("definition", "rpDefId", "rp-sales"));

		String f = "/genpact/folder/folder!";
		json(f + "save.action", "name", "rp-folder", "path", "/reports");
		String folderId = id("folder", "rpFolderId", "rp-folder").toString();
		json(f + "save.action", "id", folderId, "name", "rp-folder", "path", "/reports/monthly");
		assertEquals("/reports/monthly", rows(f + "search.action", "filter_EQS_name", "rp-folder").get(0).get("path"));
		assertEquals(Boolean.TRUE, json(f + "delete.action", "id", folderId).get("success"));
	}
}
