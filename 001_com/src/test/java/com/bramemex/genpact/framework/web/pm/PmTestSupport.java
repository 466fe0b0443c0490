/*
 * Factory helpers for the permission tests. Each builds an entity named by unique, saves it
 * through its service bean and returns it, and callers read the generated id off the returned
 * object. newUser can also put the new user into groups.
 */
package com.bramemex.genpact.framework.web.pm;

import com.bramemex.genpact.framework.common.utils.PasswordUtil;
import com.bramemex.genpact.framework.persistence.entity.pm.Group;
import com.bramemex.genpact.framework.persistence.entity.pm.Module;
import com.bramemex.genpact.framework.persistence.entity.pm.Role;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.service.pm.GroupService;
import com.bramemex.genpact.framework.service.pm.ModuleService;
import com.bramemex.genpact.framework.service.pm.RoleService;
import com.bramemex.genpact.framework.service.pm.UserService;
import com.bramemex.genpact.framework.web.ActionTestSupport;

import java.util.Arrays;

/**
 * Rows with unique names for the permission tests.
 */
public abstract class PmTestSupport extends ActionTestSupport {

	/** A user who can log in (password "secret"), with an address, in the groups. */
	protected User newUser(Group... groups) {
		User user = new User();
		user.setSso(unique("u"));
		user.setName("Test user");
		user.setEmail(user.getSso() + "@localhost");
		user.setUserStatus("1");
		// The stored password is PasswordUtil.encode("secret"). Tests compare getPw against that
		// same encoding, and they log in or check old passwords with "secret".
		user.setPw(PasswordUtil.encode("secret"));
		getBean(UserService.class).saveUser(user);
		// With no groups passed, the loop does nothing. Each group gets the user through
		// GroupService.addUsers, which uses the id read after saveUser, so the save must come
		// first.
		for (Group group : groups) {
			getBean(GroupService.class).addUsers(group.getGroupId(), Arrays.asList(user.getUserId()));
		}
		return user;
	}

	protected Role newRole() {
		Role role = new Role();
		role.setName(unique("r"));
		getBean(RoleService.class).saveRole(role);
		return role;
	}

	protected Group newGroup() {
		Group group = new Group();
		group.setName(unique("g"));
		getBean(GroupService.class).saveGroup(group);
		return group;
	}

	/**
	 * Tests pass isLeaf "0" for a branch and "1" for a leaf. Status "1" and order 99 are fixed for
	 * every module made here.
	 */
	protected Module newModule(Integer parentId, String isLeaf) {
		Module module = new Module();
		module.setParentId(parentId);
		module.setName(unique("m"));
		module.setIsLeaf(isLeaf);
		module.setModuleStatus("1");
		module.setOrderNum(99);
		getBean(ModuleService.class).saveModule(module);
		return module;
	}
}
