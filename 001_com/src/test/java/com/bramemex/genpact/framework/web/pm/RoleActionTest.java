/*
 * Exercises the role screens: creating, name-checking, editing and deleting a role; adding users,
 * optionally picked from one group; granting module access; and granting field privileges on a
 * module. Roles, users, groups and modules come from PmTestSupport. Results are checked in the
 * JSON replies and through RoleService and FieldService. Ids to add go in parameters named for the
 * unselected list, and ids to remove go in those named for the selected list.
 */
package com.bramemex.genpact.framework.web.pm;

import com.bramemex.genpact.framework.persistence.entity.pm.Field;
import com.bramemex.genpact.framework.persistence.entity.pm.Group;
import com.bramemex.genpact.framework.persistence.entity.pm.Role;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.service.pm.FieldService;
import com.bramemex.genpact.framework.service.pm.RoleService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The jobs of the role screens.
 */
public class RoleActionTest extends PmTestSupport {

	public void testCreateEditListAndDeleteARole() throws Exception {
		String name = unique("r");
		assertEquals(true, json("/pm/role/role!save.action", "name", name, "remark", "first").get("success"));
		List<Map<String, Object>> rows = rows("/pm/role/role!search.action", "filter_LIKES_name", name);
		// The LIKE filter on the generated name must match exactly one row, the new role, whose id
		// the rest of the test uses.
		assertEquals(1, rows.size());
		String id = rows.get(0).get("roleId").toString();
		// checkName answers "false" when the name is taken and oldName is empty. It answers "true"
		// when the name equals oldName, so a role keeping its own name passes.
		assertEquals("false", call("/pm/role/role!checkName.action", "name", name, "oldName", ""));
		assertEquals("true", call("/pm/role/role!checkName.action", "name", name, "oldName", name));

		// The edit posts only roleId and remark. The lines below check that the name survived
		// while the remark changed.
		assertEquals(true, json("/pm/role/role!save.action", "roleId", id, "remark", "second").get("success"));
		Role role = getBean(RoleService.class).getRole(Integer.valueOf(id));
		assertEquals(name, role.getName());
		assertEquals("second", role.getRemark());

		// a member and a module grant go with the role
		getBean(RoleService.class).addUsers(role.getRoleId(), Arrays.asList(newUser().getUserId()));
		getBean(RoleService.class).addModules(role.getRoleId(), Arrays.asList(12));
		// The delete must succeed while the role still has a member and a module grant attached.
		assertEquals(true, json("/pm/role/role!delete.action", "_role_id", id).get("success"));
		assertNull(getBean(RoleService.class).getRole(role.getRoleId()));
	}

	public void testAddListAndRemoveMembers() throws Exception {
		Role role = newRole();
		Group group = newGroup();
		// The user is created inside the group, so the group filter further down has exactly this
		// member to return.
		User user = newUser(group);
		String id = role.getRoleId().toString(), userId = user.getUserId().toString();
		assertEquals(true, json("/pm/role/role!addUsers.action", "roleId", id, "roleUnselectedUserIds", userId).get("success"));
		assertEquals(Arrays.<Object> asList(user.getUserId()), column(rows("/pm/role/role!searchSelectedUser.action",
				"roleId", id), "userId"));
		// With the sso filter, the unselected list narrows to the added user, whose isAssigned is
		// true.
		assertEquals(true, rows("/pm/role/role!searchUnselectedUser.action", "roleId", id, "filter_EQS_sso", user.getSso())
				.get(0).get("isAssigned"));

		// the users to pick may be one group's members
		assertEquals(Arrays.<Object> asList(user.getSso()), column(rows("/pm/role/role!searchUnselectedUser.action",
				"roleId", id, "group_EQI_groupId", group.getGroupId().toString()), "sso"));

		assertEquals(true, json("/pm/role/role!deleteUsers.action", "roleId", id, "roleSelectedUserIds", userId).get("success"));
		assertTrue(rows("/pm/role/role!searchSelectedUser.action", "roleId", id).isEmpty());
	}

	public void testGrantAndRevokeModules() throws Exception {
		String id = newRole().getRoleId().toString();
		// Module 12 is granted through unselectedModuleIds, and the granted list then shows its
		// name as the path "/Permissions/Roles".
		assertEquals(true, json("/pm/role/role!assignModules.action", "roleId", id, "unselectedModuleIds", "12").get("success"));
		List<Map<String, Object>> granted = rows("/pm/role/role!searchSelectedFunc.action", "roleId", id);
		assertEquals(Arrays.<Object> asList(12), column(granted, "moduleId"));
		assertEquals("/Permissions/Roles", granted.get(0).get("name"));
		List<Map<String, Object>> all = rows("/pm/role/role!searchUnselectedFunc.action", "roleId", id);
		// The unselected list holds every module. indexOf finds the row of module 12, and its flag
		// must be true; if 12 were missing, get(-1) would throw.
		assertEquals(true, all.get(column(all, "moduleId").indexOf(12)).get("isAssigned"));

		assertEquals(true, json("/pm/role/role!unassignModules.action", "roleId", id, "selectedModuleIds", "12").get("success"));
		assertTrue(rows("/pm/role/role!searchSelectedFunc.action", "roleId", id).isEmpty());
	}

	public void testFieldPrivilegesOfAModule() throws Exception {
		Integer moduleId = newModule(1, "1").getModuleId();
		Field a = new Field(), b = new Field();
		a.setDomId("a");
		b.setDomId("b");
		// The fields are saved in the order a, b, and the isAssigned lists below are compared in
		// that same order.
		getBean(FieldService.class).batchSaveFields(new Field[] { a, b }, moduleId);
		String id = newRole().getRoleId().toString();

		call("/pm/role/role!forAssignField.action", "roleId", id);
		// The field page puts a JSON string of field types on the request, and that string must
		// contain a "button" code.
		assertTrue(((String) request.getAttribute("_field_type_items")).contains("\"code\":\"button\""));

		assertEquals(true, json("/pm/role/role!savePrivilegeOfField.action", "roleId", id, "moduleId", moduleId.toString(),
				"_request_field_ids", a.getFieldId().toString()).get("success"));
		List<Map<String, Object>> fields = rows("/pm/role/role!searchFieldsOfModule.action", "roleId", id, "moduleId",
				moduleId.toString());
		// Only field a was sent, so the flags read true for a and false for b.
		assertEquals(Arrays.<Object> asList(true, false), column(fields, "isAssigned"));

		// a second save replaces the selection
		json("/pm/role/role!savePrivilegeOfField.action", "roleId", id, "moduleId", moduleId.toString(),
				"_request_field_ids", b.getFieldId().toString());
		assertEquals(Arrays.<Object> asList(false, true), column(rows("/pm/role/role!searchFieldsOfModule.action",
				"roleId", id, "moduleId", moduleId.toString()), "isAssigned"));
		// the modules of the granted fields
		assertEquals(moduleId, getBean(RoleService.class).getAllAccessedFuncs4FieldsByRole(Integer.parseInt(id)).get(0)
				.getModuleId());
	}
}
