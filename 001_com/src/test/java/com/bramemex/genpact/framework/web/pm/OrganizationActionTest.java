/*
 * Takes one organisation through create, edit and delete on the organisation tree, checking tree
 * labels in the replies and the stored code through OrganizationService.
 */
package com.bramemex.genpact.framework.web.pm;

import com.bramemex.genpact.framework.service.pm.OrganizationService;

import java.util.List;
import java.util.Map;

/**
 * The jobs of the organisation screens.
 */
public class OrganizationActionTest extends PmTestSupport {

	public void testTreeCreateEditAndDelete() throws Exception {
		assertEquals("Organisation", array("/pm/org/organization!getNodes.action").get(0).get("text"));
		String name = unique("o");
		assertEquals(true, json("/pm/org/organization!save.action", "parentId", "0", "name", name, "orgCode", "C1",
				"isLeaf", "1", "orgStatus", "1").get("success"));
		Map<String, Object> node = null;
		for (Map<String, Object> n : array("/pm/org/organization!getNodes.action", "id", "0")) {
			if (name.equals(n.get("text"))) {
				node = n;
			}
		}
		// The save posted isLeaf "1" and orgStatus "1", and the tree reports them as the labels
		// "Yes" and "Active".
		assertEquals("Yes", node.get("isLeaf"));
		assertEquals("Active", node.get("orgStatus"));
		String id = node.get("id").toString();

		json("/pm/org/organization!save.action", "organizationId", id, "orgCode", "C2");
		assertEquals("C2", getBean(OrganizationService.class).getOrganization(Integer.parseInt(id)).getOrgCode());

		// a user of the organisation stays, without it
		call("/pm/user/user!savaUser.action", "sso", unique("u"), "pw", "pw", "orgId", id);
		// The delete must succeed even though the user saved just above points at this
		// organisation through orgId.
		assertEquals(true, json("/pm/org/organization!delete.action", "organizationId", id).get("success"));
		List<Map<String, Object>> left = array("/pm/org/organization!getNodes.action", "id", "0");
		// A success flag alone is not enough, so the root's children are listed again to confirm
		// the name is gone.
		assertFalse(column(left, "text").contains(name));
	}
}
