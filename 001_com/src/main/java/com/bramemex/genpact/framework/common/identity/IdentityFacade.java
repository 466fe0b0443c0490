/*
 * Answers identity lookups by handing each call to the group, role or user service: users by group
 * id or name, users by role name, a user by sso, a user's roles and groups, and a user's
 * supervisor. The class-level @Transactional puts each public call in a transaction, and every
 * method here narrows that to read-only. getOMByUser is the only method that chains two lookups.
 */
package com.bramemex.genpact.framework.common.identity;

import com.bramemex.genpact.framework.persistence.entity.pm.Group;
import com.bramemex.genpact.framework.persistence.entity.pm.Role;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.service.pm.GroupService;
import com.bramemex.genpact.framework.service.pm.RoleService;
import com.bramemex.genpact.framework.service.pm.UserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class IdentityFacade {
	
	@Autowired
	private GroupService groupService;
	@Autowired
	private RoleService roleService;
	@Autowired
	private UserService userService;
	
	@Transactional(readOnly = true)
	public List<User> getUsersByGroupId(int groupId) {
		return groupService.findUsersByGroupId(groupId);
	}

	@Transactional(readOnly = true)
	public List<User> getUsersByGroupName(String groupName) {
		return groupService.findUsersByGroupName(groupName);
	}
	
	@Transactional(readOnly = true)
	public List<User> getUsersByRoleName(String roleName) {
		return roleService.findUsersByRoleName(roleName);
	}
	
	@Transactional(readOnly = true)
	public User getOMByUser(String sso) {
		User user = userService.getUserBySso(sso);
		// an unknown user has no supervisor
		return user == null ? null : userService.getUserBySso(user.getSupervisor());
	}
	
	@Transactional(readOnly = true)
	public User getUserBySSO(String sso) {
		return userService.getUserBySso(sso);
	}
	
	@Transactional(readOnly = true)
	public List<Role> getRolesByUser(String sso) {
	    return roleService.findRolesBySSO(sso);
	}
	
	@Transactional(readOnly = true)
    public List<Group> getGroupsByUser(String sso) {
        return groupService.findGroupsBySSO(sso);
    }
	
}
