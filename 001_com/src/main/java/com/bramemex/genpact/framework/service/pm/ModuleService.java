/*
 * Manages a module tree linked by parentId, with module 0 as the root, and grants or revokes
 * access to a module for users and roles. A grant is a Function row that ties a module, an
 * operation and a Privilege. Here user privileges carry type "1" and role privileges carry type
 * "0". The add methods reuse the first privilege of the matching type or create one, then append a
 * Function and save the privilege; the delete methods remove the module's Function rows from every
 * privilege of the user or role.
 */
package com.bramemex.genpact.framework.service.pm;

import static org.hibernate.criterion.Restrictions.eq;
import static org.hibernate.criterion.Restrictions.isNotNull;

import com.bramemex.genpact.framework.persistence.dao.pm.FunctionDao;
import com.bramemex.genpact.framework.persistence.dao.pm.ModuleDao;
import com.bramemex.genpact.framework.persistence.dao.pm.OperationDao;
import com.bramemex.genpact.framework.persistence.dao.pm.PrivilegeDao;
import com.bramemex.genpact.framework.persistence.dao.pm.RoleDao;
import com.bramemex.genpact.framework.persistence.dao.pm.UserDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Function;
import com.bramemex.genpact.framework.persistence.entity.pm.Module;
import com.bramemex.genpact.framework.persistence.entity.pm.Operation;
import com.bramemex.genpact.framework.persistence.entity.pm.Privilege;
import com.bramemex.genpact.framework.persistence.entity.pm.Role;
import com.bramemex.genpact.framework.persistence.entity.pm.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class ModuleService extends ModuleManager {
	

	@Autowired
	private ModuleDao moduleDao;
	@Autowired
	private UserDao userDao;
	@Autowired
	private OperationDao operationDao;
	@Autowired
	private PrivilegeDao privilegeDao;
	@Autowired
	private FunctionDao functionDao;
	@Autowired
	private RoleDao roleDao;

	/**
	 * Fetches every direct child only to test for at least one; a leaf gives an empty list and so
	 * false.
	 */
	@Transactional(readOnly = true)
	public boolean hasChildren(final Integer id) {
		List<Module> childrens = moduleDao.findBy("parentId", id);
		if (childrens.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Returns direct children only, not deeper descendants; orderNum and the true flag are passed
	 * to the DAO lookup along with the parent id.
	 */
	@Transactional(readOnly = true)
	public List<Module> getAllChildren(Integer id) {
		return moduleDao.findBy("parentId", id, true, "orderNum");
	}

	/**
	 * Leaf modules are those with isLeaf "1". Each one's name is overwritten on the loaded object
	 * with its path from the root, e.g. leaf "Users" under "System" under module 0 comes back
	 * named "/System/Users".
	 */
	@Transactional(readOnly = true)
	public List<Module> getAllFunctions() {
		List<Module> funcs = moduleDao.findBy("isLeaf", "1", true, "parentId",
				"moduleId");
		for (Module func : funcs) {
			String path = assembleFunctionName(func);
			func.setName(path);
		}
		return funcs;
	}

	/**
	 * Recurses through parents until module id 0, which contributes "", so the root's own name
	 * never appears and every non-root result starts with "/". Each level costs one get by
	 * parentId.
	 */
	@Transactional(readOnly = true)
	public String assembleFunctionName(Module module) {
		if (module.getModuleId() != 0) {
			Module parent = moduleDao.get(module.getParentId());
			return assembleFunctionName(parent) + "/" + module.getName();
		}
		return "";
	}

	@Transactional(readOnly = true)
	public boolean isExistingModule(Integer moduleId) {
		Module module = moduleDao.get(moduleId);
		if (module == null) {
			return false;
		}
		return true;
	}

	/**
	 * Both overloads return only the page's result list from the DAO, not the Page itself; the int
	 * form first loads the module by id.
	 */
	@Transactional(readOnly = true)
	public List<User> getAllUsersByModule(int moduleId, Page<User> page,
			Map<String, Object> conditions) {
		Module module = moduleDao.get(moduleId);
		return getAllUsersByModule(module, page, conditions);
	}

	@Transactional(readOnly = true)
	public List<User> getAllUsersByModule(Module module, Page<User> page,
			Map<String, Object> conditions) {
		Page<User> p = userDao.findUserByModule(module, page, conditions);
		return p.getResult();
	}

	@Transactional(readOnly = true)
	public List<Role> getAllRolesByModule(int moduleId, Page<Role> page,
			Map<String, Object> conditions) {
		Module module = moduleDao.get(moduleId);
		return getAllRolesByModule(module, page, conditions);
	}

	@Transactional(readOnly = true)
	public List<Role> getAllRolesByModule(Module module, Page<Role> page,
			Map<String, Object> conditions) {
		Page<Role> p = roleDao.findRoleByModule(module, page, conditions);
		return p.getResult();
	}

	/**
	 * Deletes depth first: each child subtree is removed before its parent, so for 1 → 2 → 3 the
	 * deletes run on 3, then 2, then 1. Both branches end in the same delete of id.
	 */
	public void delete(Integer id) {
		List<Module> children = moduleDao.findBy("parentId", id);
		if (!children.isEmpty()) {
			for (Module child : children) {
				delete(child.getModuleId());
			}
			moduleDao.delete(id);
		} else {
			moduleDao.delete(id);
		}
	}

	@Transactional(readOnly = true)
	public boolean isExistedUser(int moduleId, int userId) {
		return isExistedUser(moduleId, userDao.get(userId));
	}

	/**
	 * Counts this user's grants on this one module; any positive count means the user is already
	 * linked.
	 */
	@Transactional(readOnly = true)
	public boolean isExistedUser(int moduleId, User user) {
		long c = userDao.countUserByUserAndModule(
				moduleDao.get(moduleId), user);
		if (c > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Unlike the two-argument forms, these ignore the module: true if the user holds any privilege
	 * of type "1" at all.
	 */
	@Transactional(readOnly = true)
	public boolean isExistedUser(int userId) {
		return isExistedUser(userDao.get(userId));
	}

	@Transactional(readOnly = true)
	public boolean isExistedUser(User user) {
		List<Privilege> privileges = privilegeDao.find(eq("user", user),
				eq("type", "1"));
		if (privileges.isEmpty()) {
			return false;
		}
		return true;
	}

	/**
	 * Users already linked to the module are skipped, so repeating the call adds no second
	 * Function for the same user and module.
	 */
	public void addUsers(int moduleId, List<Integer> userIds) {
		Privilege privilege = null;
		Module module = moduleDao.get(moduleId);
		// Every grant made here uses operation id 1.
		Operation operation = operationDao.get(1);
		List<User> users = userDao.findByIds(userIds);
		for (User user : users) {
			if (isExistedUser(moduleId, user)) {
				continue;
			}
			// Only the first matching privilege is reused, so grants made through this method keep
			// piling onto one type "1" privilege per user.
			List<Privilege> privileges = privilegeDao.find(eq("user", user),
					eq("type", "1"));
			if (privileges.isEmpty()) {
				privilege = new Privilege();
				privilege.setUser(user);
				privilege.setType("1");
			} else {
				privilege = privileges.get(0);
			}
			List<Function> functions = privilege.getFunctions();
			Function function = new Function();
			function.setModule(module);
			function.setOperation(operation);
			function.setPrivilege(privilege);
			functions.add(function);
			privilege.setFunctions(functions);
			// The new Function reaches the DAO only through the privilege's list; no separate
			// functionDao save is made.
			privilegeDao.save(privilege);
		}
	}

	/**
	 * Removes this module's Function rows from every privilege of each user, whatever its type;
	 * the privileges themselves stay, even when left with no functions.
	 */
	public void deleteUsers(int moduleId, List<Integer> userIds) {
		Module module = moduleDao.get(moduleId);
		List<User> users = userDao.findByIds(userIds);
		for (User user : users) {
			List<Privilege> privileges = privilegeDao.find(eq("user", user));
			for (Privilege privilege : privileges) {
				List<Function> functions = functionDao.find(eq("module", module),
						eq("privilege", privilege));
				for (Function function : functions) {
					functionDao.delete(function);
				}
			}
		}
	}

	/**
	 * These are the role counterparts of the user checks. The two-argument forms count grants on
	 * one module, and the single-argument forms test for any privilege of type "0".
	 */
	@Transactional(readOnly = true)
	public boolean isExistedRole(int moduleId, Role role) {
		long c = roleDao.countRoleByRoleAndModule(
				moduleDao.get(moduleId), role);
		if (c > 0) {
			return true;
		}
		return false;
	}

	@Transactional(readOnly = true)
	public boolean isExistedRole(int moduleId, int roleId) {
		return isExistedRole(moduleId, roleDao.get(roleId));
	}

	@Transactional(readOnly = true)
	public boolean isExistedRole(int roleId) {
		return isExistedRole(roleDao.get(roleId));
	}

	@Transactional(readOnly = true)
	public boolean isExistedRole(Role role) {
		List<Privilege> privileges = privilegeDao.find(eq("role", role),
				eq("type", "0"));
		if (privileges.isEmpty()) {
			return false;
		}
		return true;
	}

	/**
	 * Mirrors addUsers for roles: operation 1, skip roles already linked, reuse the first type "0"
	 * privilege or create one, append a Function and save.
	 */
	public void addRoles(int moduleId, List<Integer> roleIds) {
		Privilege privilege = null;
		Module module = moduleDao.get(moduleId);
		Operation operation = operationDao.get(1);
		List<Role> roles = roleDao.findByIds(roleIds);
		for (Role role : roles) {
			if (isExistedRole(moduleId, role)) {
				continue;
			}
			List<Privilege> privileges = privilegeDao.find(eq("role", role),
					eq("type", "0"));
			if (privileges.isEmpty()) {
				privilege = new Privilege();
				privilege.setRole(role);
				privilege.setType("0");
			} else {
				privilege = privileges.get(0);
			}
			List<Function> functions = privilege.getFunctions();
			Function function = new Function();
			function.setModule(module);
			function.setOperation(operation);
			function.setPrivilege(privilege);
			functions.add(function);
			privilege.setFunctions(functions);
			privilegeDao.save(privilege);
		}
	}

	/**
	 * Mirrors deleteUsers: each role's privileges of any type lose their Function rows for this
	 * module.
	 */
	public void deleteRoles(int moduleId, List<Integer> roleIds) {
		Module module = moduleDao.get(moduleId);
		List<Role> roles = roleDao.findByIds(roleIds);
		for (Role role : roles) {
			List<Privilege> privileges = privilegeDao.find(eq("role", role));
			for (Privilege privilege : privileges) {
				List<Function> functions = functionDao.find(eq("module", module),
						eq("privilege", privilege));
				for (Function function : functions) {
					functionDao.delete(function);
				}
			}
		}
	}
     /**
      * 获取所有的URL
      * @return
      */
	@Transactional(readOnly = true)
	public List<String> getAllRegistyUrl() {
		List<String> urls = new ArrayList<String>();
		// Modules with a null path are left out; empty paths and duplicates are kept, in the order
		// the DAO returns them.
		List<Module> modules = moduleDao.find(isNotNull("path"));
		for (Module module : modules) {
			urls.add(module.getPath());
		}
		return urls;
	}

}
