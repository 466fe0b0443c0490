/*
 * Manages roles for the permission model. It pages and filters roles, links users to roles through
 * Userrole rows, and grants or revokes access through Privilege rows and their Function children.
 * A role's module grants are Function rows for the operation with id 1 under its first privilege
 * of type "0". Its field grants are kept the same way under its first privilege of type "1".
 * Methods taking ids load the entities through the DAOs and then call the entity overload, and
 * query methods run in read-only transactions.
 */
package com.bramemex.genpact.framework.service.pm;

import com.bramemex.genpact.framework.common.constants.CommonConstant;
import com.bramemex.genpact.framework.persistence.dao.pm.FieldDao;
import com.bramemex.genpact.framework.persistence.dao.pm.FunctionDao;
import com.bramemex.genpact.framework.persistence.dao.pm.ModuleDao;
import com.bramemex.genpact.framework.persistence.dao.pm.OperationDao;
import com.bramemex.genpact.framework.persistence.dao.pm.PrivilegeDao;
import com.bramemex.genpact.framework.persistence.dao.pm.RoleDao;
import com.bramemex.genpact.framework.persistence.dao.pm.UserDao;
import com.bramemex.genpact.framework.persistence.dao.pm.UserroleDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Field;
import com.bramemex.genpact.framework.persistence.entity.pm.Function;
import com.bramemex.genpact.framework.persistence.entity.pm.Module;
import com.bramemex.genpact.framework.persistence.entity.pm.Operation;
import com.bramemex.genpact.framework.persistence.entity.pm.Privilege;
import com.bramemex.genpact.framework.persistence.entity.pm.Role;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.persistence.entity.pm.Userrole;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class RoleService extends RoleManager{

	@Autowired
	private RoleDao roleDao;
	@Autowired
	private UserDao userDao;
	@Autowired
	private UserroleDao userroleDao;
	@Autowired
	private ModuleDao moduleDao;
	@Autowired
	private OperationDao operationDao;
	@Autowired
	private PrivilegeDao privilegeDao;
	@Autowired
	private FunctionDao functionDao;
	@Autowired
	private FieldDao fieldDao;
	/**
	 * moduleService and fieldService report whether a grant already exists, which decides what
	 * addModules skips and whether addFields deletes old field grants first.
	 */
	@Autowired
	private ModuleService moduleService;
	@Autowired
	private FieldService fieldService;
	
	@Transactional(readOnly = true)
	public Page<Role> searchRole(final Page<Role> page, final List<PropertyFilter> filters) {
		return roleDao.findPage(page, filters);
	}
	
	/**
	 * Filters are applied to users first; the DAO then pages the role's Userrole rows limited to
	 * those users, and only the users in that page's result are returned.
	 */
	@Transactional(readOnly = true)
	public List<User> findUsersInRoleByCondition(final Role role, final Page<Userrole> page,
			final List<PropertyFilter> filters){
		List<User> users = userDao.find(filters);
		Page<Userrole> userrolePage = userroleDao.findUsersInRoleByCondition(role, page, users);
		List<Userrole> urs = userrolePage.getResult();
		List<User> rusers = new ArrayList<User>();
		for (Userrole ur : urs ){
			rusers.add(ur.getUser());
		}
		return rusers;
	}
	
	@Transactional(readOnly = true)
	public List<User> findUsersInRoleByCondition(final int roleId, final Page<Userrole> page,
			final List<PropertyFilter> filters){
		Role role = roleDao.get(roleId);
		return findUsersInRoleByCondition(role, page, filters);
	}
	
	@Transactional(readOnly = true)
	public List<User> findUsersByRoleName(String roleName){
		Role role = roleDao.findRoleByName(roleName);
		return findUsersByRole(role);
	}
	
	/**
	 * Unpaged: each returned Userrole row contributes its user, so the result follows the DAO's
	 * order.
	 */
	@Transactional(readOnly = true)
	public List<User> findUsersByRole(Role role){
		List<Userrole> urs= userroleDao.findUsersByRole(role);
		List<User> rusers = new ArrayList<User>();
		for (Userrole ur: urs){
			rusers.add(ur.getUser());
		}
		return rusers;
	}
	
	/**
	 * A Userrole is saved only when isExistedUser finds no row for the pair, so re-adding a member
	 * changes nothing and an empty list saves nothing.
	 */
	public void addUsers(Role role,List<User> users){
		for (User user : users){
			Userrole ur = new Userrole();
			ur.setRole(role);
			ur.setUser(user);
			if (! isExistedUser(role, user))
				userroleDao.save(ur);
		}
	}
	public void addUsers(Integer roleId,List<Integer> userIds){
		Role role = roleDao.get(roleId);
		List<User> users = userDao.findByIds(userIds);
		addUsers(role, users);
	}
	
	/**
	 * Deletes every Userrole row matching each role-user pair, so duplicate rows for a pair all
	 * go; users outside the role match nothing and are skipped.
	 */
	public void deleteUsers(Role role,List<User> users){
		for (User user : users){
			List<Userrole> urs = userroleDao.find(Restrictions.eq("role", role), 
					Restrictions.eq("user", user));
			for (Userrole ur : urs){
				userroleDao.delete(ur);
			}
		}
	}
	public void deleteUsers(Integer roleId,List<Integer> userIds){
		Role role = roleDao.get(roleId);
		List<User> users = userDao.findByIds(userIds);
		deleteUsers(role,users);
	}
	
	/**
	 * True when at least one Userrole row links the pair; addUsers and UserService.addRoles call
	 * this to avoid a second link.
	 */
	public boolean isExistedUser(Role role, User user){
		List<Userrole> urs = userroleDao.find(Restrictions.eq("role", role), 
				Restrictions.eq("user", user));
		if (urs.isEmpty())
			return false;
		else 
			return true;
		
	}
	
	public boolean isExistedUser(int roleId, int userId){
		Role role = roleDao.get(roleId);
		User user = userDao.get(userId);
		List<Userrole> urs = userroleDao.find(Restrictions.eq("role", role), 
				Restrictions.eq("user", user));
		if (urs.isEmpty())
			return false;
		else 
			return true;
	}
	
	
	/**
	 * Reads only the role's first type "0" privilege and its functions for operation 1, keeping
	 * each function's module when its status equals _MODULE_STATUS_ACTIVATED; with no such
	 * privilege the result is an empty list.
	 */
	@Transactional(readOnly = true)
	public List<Module> getAllAccessedFuncsByRole(Role role){
		List<Privilege> privileges = privilegeDao.find(Restrictions.eq("role", role), 
				Restrictions.eq("type", "0"));
		if (privileges.isEmpty())
			return new ArrayList<Module>();
		else {
			List<Function> funcs = functionDao.find(Restrictions.eq("privilege", privileges.get(0)),
					Restrictions.eq("operation", operationDao.get(1)));
			List<Module> modules = new ArrayList<Module>();
			for (Function func : funcs){
				String status = func.getModule().getModuleStatus();
				// The constant is placed first, so a module with a null status is left out instead
				// of throwing.
				if (CommonConstant._MODULE_STATUS_ACTIVATED.equals(status))
					modules.add(func.getModule());
			}
			return modules;
		}
		
	}
	
	@Transactional(readOnly = true)
	public List<Module> getAllAccessedFuncsByRole(int roleId){
		Role role = roleDao.get(roleId);
		return getAllAccessedFuncsByRole(role);
	}
	
	
	/**
	 * Expects the role to already hold a type "0" privilege, because privileges.get(0) throws
	 * IndexOutOfBoundsException on an empty list; for each module it deletes the operation-1
	 * functions under that privilege.
	 */
	public void deleteModules(int roleId, List<Integer> moduleIds){
		Role role = roleDao.get(roleId);
		List<Privilege> privileges = privilegeDao.find(Restrictions.eq("role", role), 
				Restrictions.eq("type", "0"));
		List<Module> modules = moduleDao.findByIds(moduleIds);
		for (Module module : modules){
			List<Function> funcs = functionDao.find(Restrictions.eq("privilege", privileges.get(0)),
					Restrictions.eq("operation", operationDao.get(1)),
					Restrictions.eq("module", module));
			for (Function func : funcs){
				functionDao.delete(func);
			}
		}
	}
	
	/**
	 * Reuses the role's first type "0" privilege or builds a new one, appends one operation-1
	 * Function per module not yet granted, and saves the privilege once after the loop. Example:
	 * for modules 3 and 5, with 3 already granted, only a function for module 5 is added.
	 */
	public void addModules(int roleId, List<Integer> moduleIds){
		Privilege privilege = null;
		List<Module> modules = moduleDao.findByIds(moduleIds);
		Operation operation = operationDao.get(1);
		Role role = roleDao.get(roleId);
		List<Privilege> privileges = privilegeDao.find(Restrictions.eq("role", role), 
				Restrictions.eq("type", "0"));
		if (privileges.isEmpty()){
			privilege = new Privilege();
			privilege.setRole(role);
			privilege.setType("0");
		}
		else {
			privilege = privileges.get(0);
		}
		for (Module module : modules){
			if (moduleService.isExistedRole(module.getModuleId(), role))
				continue;
			List<Function> functions = privilege.getFunctions();
			Function function = new Function();
			function.setModule(module);
			function.setOperation(operation);
			function.setPrivilege(privilege);
			functions.add(function);
			privilege.setFunctions(functions);
				
		}
		privilegeDao.save(privilege);
	}
	
	/**
	 * Runs in two steps. When fieldService.isExistedRole(role) holds, it first deletes the
	 * operation-1 functions under the role's first type "1" privilege for every field of the given
	 * module. Then, for each requested field, it takes that privilege or a new one, gives it a
	 * one-element function list for the field and saves it. An empty fieldIds list runs only the
	 * first step.
	 */
	public void addFields(int roleId, int moduleid, List<Integer> fieldIds){
		Privilege privilege = null;
		Operation operation = operationDao.get(1);
		Role role = roleDao.get(roleId);
		if (fieldService.isExistedRole(role)){
			privilege = privilegeDao.find(Restrictions.eq("role", role), 
					Restrictions.eq("type", "1")).get(0);
			List<Field> fields = fieldDao.findBy("module", moduleDao.get(moduleid));
			for (Field field : fields){
				List<Function> funcs = functionDao.find(Restrictions.eq("privilege", privilege),
						Restrictions.eq("operation", operation),
						Restrictions.eq("field", field));
				for (Function func : funcs){
					functionDao.delete(func);
				}
			}
		}
		if (!fieldIds.isEmpty()){
			List<Field> fields = fieldDao.findByIds(fieldIds);
			for (Field field : fields){
				if (!fieldService.isExistedRole(role)){
					privilege = new Privilege();
				}
				else {
					privilege = privilegeDao.find(Restrictions.eq("role", role), 
							Restrictions.eq("type", "1")).get(0);
				}
				privilege.setRole(role);
				privilege.setType("1");
				List<Function> functions = new ArrayList<Function>(0);
				Function function = new Function();
				function.setField(field);
				function.setOperation(operation);
				function.setPrivilege(privilege);
				functions.add(function);
				privilege.setFunctions(functions);
				privilegeDao.save(privilege);
			}
		}
			
	}
	
	/**
	 * Field counterpart of getAllAccessedFuncsByRole: each function maps to its field's module, so
	 * a module with three granted fields appears three times.
	 */
	@Transactional(readOnly = true)
	public List<Module> getAllAccessedFuncs4FieldsByRole(Role role){
		List<Privilege> privileges = privilegeDao.find(Restrictions.eq("role", role), 
				Restrictions.eq("type", "1"));
		if (privileges.isEmpty())
			return new ArrayList<Module>();
		else {
			// Only the first type "1" privilege is read, and every module is returned regardless
			// of status: the module of each granted field.
			List<Function> funcs = functionDao.find(Restrictions.eq("privilege", privileges.get(0)),
					Restrictions.eq("operation", operationDao.get(1)));
			List<Module> modules = new ArrayList<Module>();
			for (Function func : funcs){
				modules.add(func.getField().getModule());
			}
			return modules;
		}
		
	}
	
	@Transactional(readOnly = true)
	public List<Module> getAllAccessedFuncs4FieldsByRole(int roleId){
		Role role = roleDao.get(roleId);
		return getAllAccessedFuncs4FieldsByRole(role);
	}
	
	/**
	 * 检查name在数据库中是否唯一.
	 */
	@Transactional(readOnly = true)
	public boolean isNameUnique(final String newName, final String oldName) {
		return roleDao.isPropertyUnique("name", newName, oldName);
	}
	
	/**
	 * Returns the role of each Userrole row for the user, in DAO order; a user with no links gets
	 * an empty list.
	 */
	@Transactional(readOnly = true)
	public List<Role> findRolesByUser(User user){
		List<Userrole> urs = userroleDao.find(Restrictions.eq("user", user));
		List<Role> rls = new ArrayList<Role>();
		for (Userrole ur : urs){
			rls.add(ur.getRole());
		}
		return rls;
	}
	
	@Transactional(readOnly = true)
	public List<Role> findRolesBySSO(String sso){
		User user = userDao.findUnique(Restrictions.eq("sso", sso));
		return findRolesByUser(user);
	}
}
