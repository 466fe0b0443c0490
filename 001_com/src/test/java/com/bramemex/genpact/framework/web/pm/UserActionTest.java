/*
 * Covers the user screens: sso checks, the menu tree of the logged-in user, create and edit with
 * an organisation link, activation, delete with the super admin refused, role and module grants,
 * and password checks. Users, roles and modules come from PmTestSupport with the password
 * "secret". logIn decides whose session the menu and password actions see. Results are read from
 * JSON replies, from plain "true"/"false" strings and directly from the services.
 */
package com.bramemex.genpact.framework.web.pm;

import com.bramemex.genpact.framework.common.utils.PasswordUtil;
import com.bramemex.genpact.framework.persistence.entity.pm.Module;
import com.bramemex.genpact.framework.persistence.entity.pm.Organization;
import com.bramemex.genpact.framework.persistence.entity.pm.Role;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.service.pm.GroupService;
import com.bramemex.genpact.framework.service.pm.OrganizationService;
import com.bramemex.genpact.framework.service.pm.RoleService;
import com.bramemex.genpact.framework.service.pm.UserService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The jobs of the user screens.
 */
public class UserActionTest extends PmTestSupport {

	public void testCheckUserIsExisting() throws Exception {
		// Seeded data holds a user with sso "admin" and none with "nobody". The answer is a plain
		// string, not JSON.
		assertEquals("true", call("/pm/user/user!checkUserIsExisting.action", "j_username", "admin"));
		assertEquals("false", call("/pm/user/user!checkUserIsExisting.action", "j_username", "nobody"));
	}

	public void testMenuTreeOfTheLoggedInUser() throws Exception {
		logIn("admin");
		// Without an id, only the root comes back, with id 0 and state "closed". Its children come
		// from a second call with id "0".
		List<Map<String, Object>> roots = array("/pm/user/user!displayAccessedModulesByUser.action");
		assertEquals(1, roots.size());
		assertEquals(0, roots.get(0).get("id"));
		assertEquals("closed", roots.get(0).get("state"));

		List<Map<String, Object>> children = array("/pm/user/user!displayAccessedModulesByUser.action", "id", "0");
		assertFalse(children.isEmpty());
		// names are message keys, shown translated
		assertEquals("Permissions", children.get(0).get("text"));
	}

	public void testMenuOfAUserShowsOnlyBranchesGrantedToItOrItsRoles() throws Exception {
		// Three top-level branches are built. The first gets a direct grant on its leaf, the
		// second a role's grant on its leaf, and the third has a leaf nobody is granted. No branch
		// is granted itself, so a branch must show only because of a granted leaf beneath it.
		Module direct = newModule(0, "0"), viaRole = newModule(0, "0"), none = newModule(0, "0");
		Module leaf = newModule(direct.getModuleId(), "1"), roleLeaf = newModule(viaRole.getModuleId(), "1");
		newModule(none.getModuleId(), "1");
		User user = newUser();
		Role role = newRole();
		getBean(UserService.class).addModules(user.getUserId(), Arrays.asList(leaf.getModuleId()));
		getBean(RoleService.class).addModules(role.getRoleId(), Arrays.asList(roleLeaf.getModuleId()));
		// All three grants are needed: the user gets leaf, the role gets roleLeaf, and the user
		// gets the role.
		getBean(UserService.class).addRoles(user.getUserId(), Arrays.asList(role.getRoleId()));

		logIn(user.getSso());
		List<Object> top = column(array("/pm/user/user!displayAccessedModulesByUser.action", "id", "0"), "id");
		assertTrue(top.contains(direct.getModuleId()));
		assertTrue(top.contains(viaRole.getModuleId()));
		assertFalse(top.contains(none.getModuleId()));
		assertFalse(top.contains(1)); // the seeded Permissions branch
		// Under the directly granted branch, only its granted leaf is listed.
		assertEquals(Arrays.<Object> asList(leaf.getModuleId()), column(array(
				"/pm/user/user!displayAccessedModulesByUser.action", "id", direct.getModuleId().toString()), "id"));
	}

	public void testCreateEditAndSearchAUser() throws Exception {
		Organization org = new Organization();
		org.setName(unique("o"));
		org.setParentId(0);
		getBean(OrganizationService.class).saveOrganization(org);
		String sso = unique("u");
		assertEquals(true, json("/pm/user/user!savaUser.action", "sso", sso, "name", "Ann", "pw", "secret", "orgId",
				org.getOrgId().toString()).get("success"));
		UserService users = getBean(UserService.class);
		User user = users.getUserBySso(sso);
		// The password is stored encoded, and the status is "1" although the save did not send
		// one.
		assertEquals(PasswordUtil.encode("secret"), user.getPw());
		assertEquals("1", user.getUserStatus());
		assertEquals(org.getOrgId(), users.getOrgByUser(user.getUserId()).getOrgId());

		// an edit keeps the password; without orgId the user leaves its organisation
		String id = user.getUserId().toString();
		// This save sends neither pw nor orgId, which is what the checks below rely on.
		assertEquals(true, json("/pm/user/user!savaUser.action", "userId", id, "name", "Bob").get("success"));
		assertEquals("Bob", users.getUser(user.getUserId()).getName());
		assertEquals(PasswordUtil.encode("secret"), users.getUser(user.getUserId()).getPw());
		assertNull(users.getOrgByUser(user.getUserId()));

		// The LIKE filter on the generated sso, with sort and order parameters, must return only
		// this user.
		List<Map<String, Object>> rows = rows("/pm/user/user!searchUser.action", "filter_LIKES_sso", sso,
				"sort", "sso", "order", "desc");
		assertEquals(1, rows.size());
		assertEquals("Bob", rows.get(0).get("name"));
		// Stored status and admin flag come back as the labels "Active" and "No".
		assertEquals("Active", rows.get(0).get("userStatus"));
		assertEquals("No", rows.get(0).get("isAdmin"));

		assertEquals("false", call("/pm/user/user!checkSso.action", "sso", sso, "oldSso", ""));
		assertEquals("true", call("/pm/user/user!checkSso.action", "sso", sso, "oldSso", sso));
		// getAllUsers joins sso and name with "|" in its name field, so this user appears as its
		// sso followed by "|Bob".
		assertTrue(column(array("/pm/user/user!getAllUsers.action"), "name").contains(sso + "|Bob"));
	}

	public void testDeactivateAndActivate() throws Exception {
		User user = newUser();
		String id = user.getUserId().toString();
		// Deactivate and activate reply with a message, and they set the status to "0" and "1"
		// respectively.
		assertEquals("The user is inactive.", json("/pm/user/user!deactivateUser.action", "userId", id).get("message"));
		assertEquals("0", getBean(UserService.class).getUser(user.getUserId()).getUserStatus());
		assertEquals("The user is active.", json("/pm/user/user!activateUser.action", "userId", id).get("message"));
		assertEquals("1", getBean(UserService.class).getUser(user.getUserId()).getUserStatus());
	}

	public void testDeleteRefusesTheSuperAdminAndTakesAUsersLinksAlong() throws Exception {
		// Id 0 is refused with success false and a message, and the user with id 0 still exists
		// afterwards.
		Map<String, Object> reply = json("/pm/user/user!delete.action", "ids", "0");
		assertEquals(false, reply.get("success"));
		assertEquals("The super administrator cannot be deleted.", reply.get("message"));
		assertNotNull(getBean(UserService.class).getUser(0));

		User user = newUser();
		Role role = newRole();
		getBean(UserService.class).addRoles(user.getUserId(), Arrays.asList(role.getRoleId()));
		getBean(UserService.class).addModules(user.getUserId(), Arrays.asList(11));
		getBean(GroupService.class).addUsers(newGroup().getGroupId(), Arrays.asList(user.getUserId()));
		// The user has a role, a module grant and a group membership, and the delete must still
		// succeed and remove it.
		assertEquals(true, json("/pm/user/user!delete.action", "ids", user.getUserId().toString()).get("success"));
		assertNull(getBean(UserService.class).getUser(user.getUserId()));
	}

	public void testAssignAndUnassignRoles() throws Exception {
		User user = newUser();
		Role role = newRole();
		String id = user.getUserId().toString(), roleId = role.getRoleId().toString();
		// The role id goes in a parameter named roleUnselectedUserIds, and removal uses
		// roleSelectedUserIds.
		assertEquals(true, json("/pm/user/user!assignRole.action", "userId", id, "roleUnselectedUserIds", roleId).get("success"));
		assertEquals(Arrays.<Object> asList(role.getRoleId()), column(rows("/pm/user/user!searchSelectedRoles.action",
				"userId", id), "roleId"));
		List<Map<String, Object>> all = rows("/pm/user/user!searchUnselectedRoles.action", "userId", id,
				"filter_EQS_name", role.getName());
		assertEquals(true, all.get(0).get("isAssigned"));

		assertEquals(true, json("/pm/user/user!unassignRole.action", "userId", id, "roleSelectedUserIds", roleId).get("success"));
		assertTrue(rows("/pm/user/user!searchSelectedRoles.action", "userId", id).isEmpty());
	}

	public void testGrantAndRevokeModules() throws Exception {
		User user = newUser();
		String id = user.getUserId().toString();
		// Both ids arrive as one comma-separated string, and the granted list returns them in the
		// order 11, 21.
		assertEquals(true, json("/pm/user/user!assignModules.action", "userId", id, "unselectedModuleIds", "11,21").get("success"));
		List<Map<String, Object>> granted = rows("/pm/user/user!searchSelectedFunc.action", "userId", id);
		assertEquals(Arrays.<Object> asList(11, 21), column(granted, "moduleId"));
		assertEquals("/Permissions/Users", granted.get(0).get("name"));
		// Each granted row carries the privilege value "access".
		assertEquals("access", granted.get(0).get("privilege"));

		List<Map<String, Object>> all = rows("/pm/user/user!searchUnselectedFunc.action", "userId", id);
		assertEquals(true, all.get(column(all, "moduleId").indexOf(21)).get("isAssigned"));
		// Module 12 was not granted, so its flag in the full list is false.
		assertEquals(false, all.get(column(all, "moduleId").indexOf(12)).get("isAssigned"));

		assertEquals(true, json("/pm/user/user!unassignModules.action", "userId", id, "selectedModuleIds", "21").get("success"));
		// Revoking "21" leaves only 11 granted.
		assertEquals(Arrays.<Object> asList(11), column(rows("/pm/user/user!searchSelectedFunc.action", "userId", id), "moduleId"));
		// the paths shown in the lists are not written into the module names
		assertEquals("Users", array("/pm/module/module!getNodes.action", "id", "1").get(0).get("text"));
	}

	public void testCheckOldPasswordAndChangeIt() throws Exception {
		User user = newUser();
		String id = user.getUserId().toString();
		logIn(user.getSso());
		assertEquals("true", call("/pm/user/user!checkOldPassword.action", "userId", id, "opw", "secret"));
		assertEquals("false", call("/pm/user/user!checkOldPassword.action", "userId", id, "opw", "wrong"));
		// With the wrong old password the update fails. The next call with the right one succeeds,
		// after which "new" is the password that checks true.
		assertEquals(false, json("/pm/user/user!updatePassword.action", "userId", id, "opw", "wrong", "npw", "new").get("success"));
		assertEquals(true, json("/pm/user/user!updatePassword.action", "userId", id, "opw", "secret", "npw", "new").get("success"));
		assertEquals("true", call("/pm/user/user!checkOldPassword.action", "userId", id, "opw", "new"));
	}

	public void testOnlyTheUsersOwnPasswordIsCheckedAndChanged() throws Exception {
		String other = newUser().getUserId().toString();
		logIn(newUser().getSso());
		// The session belongs to a second new user, not to the one whose id is posted. Both calls
		// fail although "secret" is that other user's real password, and the other user's stored
		// encoding stays the same.
		assertEquals("false", call("/pm/user/user!checkOldPassword.action", "userId", other, "opw", "secret"));
		assertEquals(false, json("/pm/user/user!updatePassword.action", "userId", other, "opw", "secret", "npw", "new").get("success"));
		assertEquals(PasswordUtil.encode("secret"), getBean(UserService.class).getUser(Integer.valueOf(other)).getPw());
	}
}
