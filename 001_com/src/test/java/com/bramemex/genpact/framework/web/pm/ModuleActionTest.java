/*
 * Drives the module screens' actions with the request helpers of PmTestSupport, and checks results
 * both in the JSON replies and directly through ModuleService and FieldService. The tree test
 * creates a branch under the root node and finds it again among the root's children by its
 * generated name. It then edits the branch's path, hangs a leaf with a field and a user grant
 * beneath it, and deletes the branch. The grant test adds and removes one user and one role on a
 * fresh leaf, checking the selected and unselected lists after each step. The last test opens the
 * privilege page of module 11.
 */
package com.bramemex.genpact.framework.web.pm;

import com.bramemex.genpact.framework.persistence.entity.pm.Field;
import com.bramemex.genpact.framework.persistence.entity.pm.Module;
import com.bramemex.genpact.framework.persistence.entity.pm.Role;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.service.pm.FieldService;
import com.bramemex.genpact.framework.service.pm.ModuleService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The jobs of the module screens.
 */
public class ModuleActionTest extends PmTestSupport {

	public void testTreeCreateEditAndDeleteASubtree() throws Exception {
		List<Map<String, Object>> root = array("/pm/module/module!getNodes.action");
		// The top-level call returns the root first, with id 0, which is why the save below posts
		// parentId "0" and the child lookup passes id "0".
		assertEquals(0, root.get(0).get("id"));
		assertEquals("Console", root.get(0).get("text"));

		String name = unique("m");
		assertEquals(true, json("/pm/module/module!save.action", "parentId", "0", "name", name, "isLeaf", "0",
				"moduleStatus", "1", "orderNum", "90").get("success"));
		// The loop keeps the last child whose text equals the generated name. If none matches,
		// branch stays null and the next assertion fails with a NullPointerException.
		Map<String, Object> branch = null;
		for (Map<String, Object> node : array("/pm/module/module!getNodes.action", "id", "0")) {
			if (name.equals(node.get("text"))) {
				branch = node;
			}
		}
		// The save posted isLeaf "0", and the node shows it as "Menu": the tree reply carries a
		// display label, not the stored flag.
		assertEquals("Menu", branch.get("isLeaf"));
		assertEquals("open", branch.get("state"));
		Integer id = (Integer) branch.get("id");
		// The edit posts only moduleId and path, and the stored path is then read back through the
		// service.
		json("/pm/module/module!save.action", "moduleId", id.toString(), "path", "/x.action");
		assertEquals("/x.action", getBean(ModuleService.class).getModule(id).getPath());

		// the subtree goes, with the grants and fields of its modules
		Module leaf = newModule(id, "1");
		Field field = new Field();
		field.setDomId("f");
		getBean(FieldService.class).batchSaveFields(new Field[] { field }, leaf.getModuleId());
		getBean(ModuleService.class).addUsers(leaf.getModuleId(), Arrays.asList(newUser().getUserId()));
		// Only the branch id is posted, yet the leaf beneath it must be gone too, as the two null
		// lookups below check.
		assertEquals(true, json("/pm/module/module!delete.action", "moduleId", id.toString()).get("success"));
		assertNull(getBean(ModuleService.class).getModule(id));
		assertNull(getBean(ModuleService.class).getModule(leaf.getModuleId()));
	}

	public void testGrantAndRevokeToUsersAndRoles() throws Exception {
		String id = newModule(1, "1").getModuleId().toString();
		User user = newUser();
		Role role = newRole();
		assertEquals(true, json("/pm/module/module!addUsers.action", "moduleId", id, "unselectedUserIds",
				user.getUserId().toString()).get("success"));
		// Reduced to its sso column, the selected list must hold exactly the one user just added.
		assertEquals(Arrays.<Object> asList(user.getSso()), column(rows("/pm/module/module!searchSelectedUser.action",
				"moduleId", id), "sso"));
		// The unselected search lists candidates with an isAssigned flag. Filtering on the user's
		// sso narrows it to that user, whose flag is true after the add.
		assertEquals(true, rows("/pm/module/module!searchUnselectedUser.action", "moduleId", id, "filter_EQS_sso",
				user.getSso()).get(0).get("isAssigned"));
		assertEquals(true, json("/pm/module/module!deleteUsers.action", "moduleId", id, "selectedUserIds",
				user.getUserId().toString()).get("success"));
		assertTrue(rows("/pm/module/module!searchSelectedUser.action", "moduleId", id).isEmpty());

		assertEquals(true, json("/pm/module/module!addRoles.action", "moduleId", id, "unselectedRoleIds",
				role.getRoleId().toString()).get("success"));
		assertEquals(Arrays.<Object> asList(role.getName()), column(rows("/pm/module/module!searchSelectedRole.action",
				"moduleId", id), "name"));
		assertEquals(true, rows("/pm/module/module!searchUnselectedRole.action", "moduleId", id, "filter_EQS_name",
				role.getName()).get(0).get("isAssigned"));
		assertEquals(true, json("/pm/module/module!deleteRoles.action", "moduleId", id, "selectedRoleIds",
				role.getRoleId().toString()).get("success"));
		assertTrue(rows("/pm/module/module!searchSelectedRole.action", "moduleId", id).isEmpty());
	}

	public void testAssignPrivilegePageShowsTheModuleName() throws Exception {
		call("/pm/module/module!forAssignPrivilege.action", "moduleId", "11");
		assertEquals("/WEB-INF/content/module/assignPrivilege.jsp", response.getForwardedUrl());
		// The module name comes back as the message key "module.pm.user", not as translated text.
		assertEquals("module.pm.user", findValueAfterExecute("moduleName"));
	}
}
