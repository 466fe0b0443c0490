/*
 * Adapts identity lookups from IdentityFacade into plain strings for the BPM engine. It returns
 * user SSO lists for a group or role, a user's OM SSO and email, and the names of a user's roles
 * and groups. Every lookup runs in a read-only transaction, overriding the class-level read-write
 * default.
 */
package com.bramemex.genpact.framework.common.workflow;

import com.bramemex.genpact.framework.common.identity.IdentityFacade;
import com.bramemex.genpact.framework.persistence.entity.pm.Group;
import com.bramemex.genpact.framework.persistence.entity.pm.Role;
import com.bramemex.genpact.framework.persistence.entity.pm.User;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Invoked by BPM engine. Provide some commonly used identity information to BPM engine.
 */
@Service("identityLocalService")
@Transactional
public class IdentityLocalService {

	@Autowired
	private IdentityFacade identityFacade;

	/**
	 * Keeps duplicates and order exactly as the facade returns them.
	 */
	@Transactional(readOnly = true)
	public List<String> getUsersByGroupName(String groupName) {
		List<User> users = identityFacade.getUsersByGroupName(groupName);
		List<String> ssos = new ArrayList<String>();
		for (User user : users) {
			ssos.add(user.getSso());
		}
		return ssos;
	}

	/**
	 * Merges the members of several groups in first-seen order, and a user in two groups appears
	 * once: for example, A={u1,u2} and B={u2,u3} give [u1, u2, u3].
	 */
	@Transactional(readOnly = true)
	public List<String> getUsersByGroupNames(List<String> groupNames) {
		List<String> ssos = new ArrayList<String>();
		for (String gn : groupNames) {
			List<User> us = identityFacade.getUsersByGroupName(gn);
			for (User u : us) {
				if (!ssos.contains(u.getSso())) {
					ssos.add(u.getSso());
				}
			}
		}
		return ssos;
	}

	/**
	 * Unlike the multi-group variant, this does not filter duplicates.
	 */
	@Transactional(readOnly = true)
	public List<String> getUsersByRoleName(String roleName) {
		List<User> users = identityFacade.getUsersByRoleName(roleName);
		List<String> ssos = new ArrayList<String>();
		for (User user : users) {
			ssos.add(user.getSso());
		}
		return ssos;
	}

	/**
	 * Returns null when the facade finds no OM for the user.
	 */
	@Transactional(readOnly = true)
	public String getOMOfUser(String sso) {
		User supervisor = identityFacade.getOMByUser(sso);
		if (supervisor != null) {
			return supervisor.getSso();
		}
		return null;
	}

	/**
	 * Returns null when no user matches the SSO.
	 */
	@Transactional(readOnly = true)
	public String getEmailOfUser(String sso) {
		User user = identityFacade.getUserBySSO(sso);
		if (user != null) {
			return user.getEmail();
		}
		return null;
	}

	/**
	 * Maps role entities to their names in facade order.
	 */
	@Transactional(readOnly = true)
	public List<String> getRolesOfUser(String sso) {
		List<Role> rs = identityFacade.getRolesByUser(sso);
		List<String> rns = new ArrayList<String>();
		for (Role r : rs) {
			rns.add(r.getName());
		}
		return rns;
	}

	@Transactional(readOnly = true)
	public List<String> getGroupsOfUser(String sso) {
		List<Group> gs = identityFacade.getGroupsByUser(sso);
		List<String> gns = new ArrayList<String>();
		for (Group g : gs) {
			gns.add(g.getName());
		}
		return gns;
	}
}
