/*
 * Builds the per-user module tree and the URL-to-authority map handed to Spring Security. A user
 * reaches a module granted directly or through any of its roles. A tree node is listed when the
 * module or one of its descendants is reachable, while the super admin instead sees every
 * activated child. Each node is a map of module fields: isLeaf and moduleStatus are turned into
 * dictionary values, and the raw codes are kept under attributes.
 */
package com.bramemex.genpact.framework.service.pm;

import com.bramemex.genpact.framework.common.constants.CommonConstant;
import com.bramemex.genpact.framework.persistence.entity.dic.Dic;
import com.bramemex.genpact.framework.persistence.entity.pm.Function;
import com.bramemex.genpact.framework.persistence.entity.pm.Module;
import com.bramemex.genpact.framework.persistence.entity.pm.Privilege;
import com.bramemex.genpact.framework.persistence.entity.pm.Role;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.persistence.entity.pm.Userrole;
import com.bramemex.genpact.framework.service.dic.DicService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.ConfigAttribute;
import org.springframework.security.access.SecurityConfig;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Description: 权限管理的类，初始化module树，树节点属性
 * 
 */
@Service
@Transactional
public class PermissionService {

	

	/**
	 * This holds the ModuleService bean, whatever the field name says; all tree queries and child
	 * checks go through it.
	 */
	@Autowired
	private ModuleService moduleManager;
	@Autowired
	private DicService dicManager;
	@Autowired
	private UserService userService;
	@Autowired
	private RoleService roleService;

	/**
	 * Tree nodes below the given module id that the user may access;
	 * the root node when id is empty.
	 * 
	 * @param user
	 * @param id
	 * @return 
	 * 前台的Module对象
	 */
	@Transactional(readOnly = true)
	public List<Map<String, Object>> getAccessedModulesByUser(User user, String id) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		// StringUtils.isEmpty is true for both null and "", so either yields just the node for
		// module 0. Any other id must parse as an int, or parseInt throws NumberFormatException.
		if (StringUtils.isEmpty(id)) {
			Module root = moduleManager.getModule(0);
			Map<String, Object> item = initiateAttributes4Node(root);
			items.add(item);
		} else {
			List<Module> modules = moduleManager.getAllChildren(Integer.parseInt(id));
			for (Module module : modules) {
				// The super admin is filtered by status only, without consulting grants; other
				// users are filtered by grants only, with no status check.
				if (CommonConstant._USER_SUPER_ADMIN_ID.equals(user.getUserId())) {
					String status = module.getModuleStatus();
					if (CommonConstant._MODULE_STATUS_ACTIVATED.equals(status)) {
						Map<String, Object> item = initiateAttributes4Node(module);
						items.add(item);
					}
				} else {
					//这个module是一个树节点
					Set<Integer> mids = getAuthorizedModuleIdsByUser(user);
					// A child is listed if it or any descendant is granted, so a branch leading to
					// a granted leaf stays visible.
					if (isCanAccessedModule(mids, module)) {
						Map<String, Object> item = initiateAttributes4Node(module);
						items.add(item);
					}
				}
			}
		}
		return items;
	}

	/**
	 * Modules granted to the user directly and through its roles.
	 * 
	 * @param user
	 * @return
	 */
	@Transactional(readOnly = true)
	public List<Module> getAuthorizedModulesByUser(User user) {
		// Role modules are appended to the list returned for the user. Duplicates stay when a
		// module is granted both directly and through a role, or through several roles.
		List<Module> ms4u = userService.getAllAccessedFuncsByUser(user);
		List<Userrole> rs4u = user.getUserroles();
		for (Userrole r4u : rs4u) {
			List<Module> m = roleService.getAllAccessedFuncsByRole(r4u.getRole());
			ms4u.addAll(m);
		}
		return ms4u;
	}

	/**
	 * IDs of the modules granted to the user directly and through its roles.
	 * 
	 * @param user
	 * @return module集合
	 */
	@Transactional(readOnly = true)
	public Set<Integer> getAuthorizedModuleIdsByUser(User user) {
		Set<Integer> mids = new HashSet<Integer>();
		List<Module> ms4u = userService.getAllAccessedFuncsByUser(user);
		List<Userrole> rs4u = user.getUserroles();
		for (Userrole r4u : rs4u) {
			List<Module> m = roleService.getAllAccessedFuncsByRole(r4u.getRole());
			ms4u.addAll(m);
		}
		// Collapsing into a set drops those duplicates, leaving each module id once.
		for (Module m : ms4u) {
			mids.add(m.getModuleId());
		}
		return mids;
	}

	/**
	 * Whether the module or any of its descendants is among the accessed ids.
	 * 
	 * @param accessedModuleIds
	 * @param module
	 * @return
	 */
	@Transactional(readOnly = true)
	public boolean isCanAccessedModule(Set<Integer> accessedModuleIds, Module module) {
		//contains做相关比较
		if (accessedModuleIds.contains(module.getModuleId())) {
			// A direct hit ends the search without loading any children.
			return true;
		}
		// Otherwise this recurses depth first and stops at the first match: for ids {7} and module
		// 3 whose child 5 has child 7, the call on 3 returns true through 5 and then 7. A subtree
		// with no match returns false only after visiting every node.
		List<Module> modules = moduleManager.getAllChildren(module.getModuleId());
		for (Module childModule : modules) {
			if (isCanAccessedModule(accessedModuleIds, childModule)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds the tree node for a module.
	 * 
	 * @param module
	 * @return 前台的Module对象
	 */
	public Map<String, Object> initiateAttributes4Node(Module module) {
		Map<String, Object> item = new HashMap<String, Object>();
		Map<String, Object> attributes = initiateCustomizedAttributes4Node(module);
		item.put("id", module.getModuleId());
		item.put("text", module.getName());
		// Displayed values come from the dictionary, under module_type for isLeaf and
		// module_status for the status.
		item.put("isLeaf", getDicValueByCode("module_type", module.getIsLeaf()));
		item.put("path", module.getPath());
		item.put("sysModule", module.getSysModule());
		item.put("privilegeModule", module.getPrivilegeModule());
		item.put("indexPage", module.getIndexPage());
		item.put("moduleStatus", getDicValueByCode("module_status", module.getModuleStatus()));
		// Root 0 is always closed; other nodes are closed when they have children and open
		// otherwise.
		if (module.getModuleId() == 0) {
			item.put("state", "closed");
		} else if (moduleManager.hasChildren(module.getModuleId())) {
			item.put("state", "closed");
		} else {
			item.put("state", "open");
		}
		item.put("attributes", attributes);
		return item;
	}

	/**
	 * Raw module attributes attached to the tree node.
	 * 
	 * @param module
	 * @return
	 */
	public Map<String, Object> initiateCustomizedAttributes4Node(Module module) {
		Map<String, Object> attributes = new HashMap<String, Object>();
		attributes.put("isLeaf", module.getIsLeaf());
		attributes.put("path", module.getPath());
		attributes.put("sysModule", module.getSysModule());
		attributes.put("privilegeModule", module.getPrivilegeModule());
		attributes.put("indexPage", module.getIndexPage());
		attributes.put("moduleStatus", module.getModuleStatus());
		return attributes;
	}

	/**
	 * Looks up the dictionary entry by parent code and child code and returns its value.
	 */
	private String getDicValueByCode(String parentCode, String childCode) {
		Dic dic = dicManager.findUniqueDicByCode(parentCode, childCode);
		return dic.getValue();
	}

	/**
	 * Returns the paths of every module the user can reach, in grant order; duplicates and null
	 * paths are kept.
	 */
	@Transactional(readOnly = true)
	public List<String> getCanAccessedUrl(Integer uId) {
		List<String> urls = new ArrayList<String>();
		User user = userService.getUser(uId);
		List<Module> ms4u = getAuthorizedModulesByUser(user);
		for (Module module : ms4u) {
			urls.add(module.getPath());
		}
		return urls;
	}

	@Transactional(readOnly = true)
	public Map<String, Collection<ConfigAttribute>> getSecurityMetadataMap() {
		Map<String, Collection<ConfigAttribute>> resourceMap = new HashMap<String, Collection<ConfigAttribute>>();
		List<Module> ms = moduleManager.getAllModule();
		for (Module m : ms) {
			// Modules with a blank path get no entry in the map.
			if (StringUtils.isBlank(m.getPath())) {
				continue;
			}
			List<Function> fs = m.getFunctions();
			Collection<ConfigAttribute> atts = new ArrayList<ConfigAttribute>();
			// Each path's collection always starts with the super admin's sso, whoever holds the
			// grants.
			atts.add(new SecurityConfig(userService.getUser(CommonConstant._USER_SUPER_ADMIN_ID).getSso()));
			for (Function f : fs) {
				Privilege p = f.getPrivilege();
				Role r = p.getRole();
				User u = p.getUser();
				// A privilege with both a role and a user adds both names, and repeated names are
				// kept.
				if (r != null) {
					atts.add(new SecurityConfig(r.getName()));
				}
				if (u != null) {
					atts.add(new SecurityConfig(u.getSso()));
				}
			}
			// Modules that share a path overwrite each other, so the last one listed wins.
			resourceMap.put(m.getPath(), atts);
		}
		return resourceMap;
	}
	/**
	 * Standalone HashSet check: adding 1 twice leaves one entry, so it prints 2 and then true.
	 */
	public static void main(String args[]){
		Set<Integer> a=new HashSet<Integer>();
		a.add(1);
		a.add(2);
		a.add(1);
		System.out.println(a.size());
		System.out.println(a.contains(1));
		
	}

}
