/*
 * Checks the group screens end to end through their actions. One test creates, searches, renames
 * and deletes a group. The other adds a member, finds it in the selected, unselected and tree
 * views, then removes it. Groups and users come from unique names, because the tests share one
 * database.
 */
package com.bramemex.genpact.framework.web.pm;

import com.bramemex.genpact.framework.persistence.entity.pm.Group;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.service.pm.GroupService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The jobs of the group screens.
 */
public class GroupActionTest extends PmTestSupport {

	/**
	 * The name is unique, so the filtered search must find exactly one row.
	 */
	public void testCreateEditListAndDeleteAGroup() throws Exception {
		String name = unique("g");
		assertEquals(true, json("/pm/group/group!save.action", "name", name).get("success"));
		List<Map<String, Object>> rows = rows("/pm/group/group!search.action", "filter_LIKES_name", name,
				"sort", "name", "order", "asc");
		assertEquals(1, rows.size());
		// The new group's id is read from the search row; save returns no id.
		String id = rows.get(0).get("groupId").toString();
		assertTrue(column(array("/pm/group/group!getAllGroups.action"), "name").contains(name));
		// checkName returns "false" for a name that is already taken, unless it equals oldName.
		assertEquals("false", call("/pm/group/group!checkName.action", "name", name, "oldName", ""));
		assertEquals("true", call("/pm/group/group!checkName.action", "name", name, "oldName", name));

		// A save that carries groupId edits that group; only remark is sent here.
		assertEquals(true, json("/pm/group/group!save.action", "groupId", id, "remark", "edited").get("success"));
		assertEquals("edited", getBean(GroupService.class).getGroup(Integer.parseInt(id)).getRemark());

		// a member goes with the group
		getBean(GroupService.class).addUsers(Integer.valueOf(id), Arrays.asList(newUser().getUserId()));
		// The group is deleted although it has a member.
		assertEquals(true, json("/pm/group/group!delete.action", "_group_id", id).get("success"));
		assertNull(getBean(GroupService.class).getGroup(Integer.parseInt(id)));
	}

	/**
	 * The group and the user are both fresh, so the selected list should hold only this user.
	 */
	public void testAddListAndRemoveMembers() throws Exception {
		Group group = newGroup();
		User user = newUser();
		String id = group.getGroupId().toString(), userId = user.getUserId().toString();
		// Members are added from the unselected list, by user id.
		assertEquals(true, json("/pm/group/group!addUsers.action", "groupId", id, "unselectedUserIds", userId).get("success"));
		assertEquals(Arrays.<Object> asList(user.getSso()), column(rows("/pm/group/group!searchSelectedUser.action",
				"groupId", id), "sso"));
		// The unselected search still returns the member, marked with isAssigned true.
		assertEquals(true, rows("/pm/group/group!searchUnselectedUser.action", "groupId", id, "filter_EQS_sso",
				user.getSso()).get(0).get("isAssigned"));

		// the group -> user tree
		assertEquals("Groups", array("/pm/group/group!getUserTreeOfGroup.action").get(0).get("text"));
		// Below node id 0 the tree lists the groups, with the group id as the node id.
		assertTrue(column(array("/pm/group/group!getUserTreeOfGroup.action", "id", "0"), "id").contains(group.getGroupId()));
		// Below a group the tree lists its members, with the sso as the node id.
		assertEquals(Arrays.<Object> asList(user.getSso()), column(array("/pm/group/group!getUserTreeOfGroup.action",
				"id", id), "id"));

		// Members are removed from the selected list by user id, after which the group has none.
		assertEquals(true, json("/pm/group/group!deleteUsers.action", "groupId", id, "selectedUserIds", userId).get("success"));
		assertTrue(rows("/pm/group/group!searchSelectedUser.action", "groupId", id).isEmpty());
	}
}
