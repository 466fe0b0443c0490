/*
 * Checks the page-field screen of a module: a batch save that inserts, updates and deletes rows,
 * and the query page with its field types.
 */
package com.bramemex.genpact.framework.web.pm;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The page-field screen: a module's fields and their batch save.
 */
public class FieldActionTest extends PmTestSupport {

	/**
	 * A fresh module keeps the field rows apart from those of other tests.
	 */
	public void testBatchSaveOfInsertedUpdatedAndDeletedRows() throws Exception {
		String moduleId = newModule(1, "1").getModuleId().toString();
		// The batch is JSON with inserted, updated and deleted lists; two rows are inserted.
		assertEquals(true, json("/pm/field/field!saveFieldsOfModule.action", "moduleId", moduleId, "_request_json_fields",
				"{\"inserted\":[{\"domId\":\"a\",\"fieldType\":\"text\",\"name\":\"A\",\"remark\":\"\"},"
						+ "{\"domId\":\"b\",\"fieldType\":\"button\",\"name\":\"B\",\"remark\":\"\"}],\"updated\":[],\"deleted\":[]}")
				.get("success"));
		List<Map<String, Object>> rows = rows("/pm/field/field!getAllFieldsByModule.action", "moduleId", moduleId);
		assertEquals(Arrays.<Object> asList("a", "b"), column(rows, "domId"));

		// The ids given to the inserted rows are read back from the grid, in domId order a then b.
		Object a = rows.get(0).get("fieldId"), b = rows.get(1).get("fieldId");
		// One request updates a to a2 and deletes b; the grid then holds only a2.
		assertEquals(true, json("/pm/field/field!saveFieldsOfModule.action", "moduleId", moduleId, "_request_json_fields",
				"{\"inserted\":[],\"updated\":[{\"fieldId\":" + a + ",\"domId\":\"a2\",\"fieldType\":\"text\",\"name\":\"A\","
						+ "\"remark\":\"r\"}],\"deleted\":[{\"fieldId\":" + b + "}]}").get("success"));
		assertEquals(Arrays.<Object> asList("a2"), column(rows("/pm/field/field!getAllFieldsByModule.action", "moduleId",
				moduleId), "domId"));

		// a request without one of the three lists saves nothing
		assertEquals(false, json("/pm/field/field!saveFieldsOfModule.action", "moduleId", moduleId, "_request_json_fields",
				"{\"updated\":[],\"deleted\":[]}").get("success"));
	}

	/**
	 * The query page gets the field types as a JSON string in a request attribute; one of them has
	 * the value "Text box".
	 */
	public void testQueryPageGetsTheFieldTypes() throws Exception {
		call("/pm/field/field!forQuery.action");
		assertEquals("/WEB-INF/content/field/fieldQuery.jsp", response.getForwardedUrl());
		assertTrue(((String) request.getAttribute("_field_type_items")).contains("\"value\":\"Text box\""));
	}
}
