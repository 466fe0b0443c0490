/*
 * Manages users: paging, organization lookup, password changes, user-role links and module grants
 * held directly by a user. A user's module grants are Function rows for the operation with id 1
 * under the user's first privilege of type "1". Role links are checked with
 * RoleService.isExistedUser, the same test RoleService.addUsers uses, so neither side adds a
 * duplicate Userrole row. Methods taking ids load the entity and call the entity version.
 */
package com.bramemex.genpact.framework.service.pm;

import com.bramemex.genpact.framework.common.constants.CommonConstant;
import com.bramemex.genpact.framework.common.utils.PasswordUtil;
import com.bramemex.genpact.framework.persistence.dao.pm.FunctionDao;
import com.bramemex.genpact.framework.persistence.dao.pm.ModuleDao;
import com.bramemex.genpact.framework.persistence.dao.pm.OperationDao;
import com.bramemex.genpact.framework.persistence.dao.pm.PrivilegeDao;
import com.bramemex.genpact.framework.persistence.dao.pm.RoleDao;
import com.bramemex.genpact.framework.persistence.dao.pm.UserDao;
import com.bramemex.genpact.framework.persistence.dao.pm.UserorgDao;
import com.bramemex.genpact.framework.persistence.dao.pm.UserroleDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Function;
import com.bramemex.genpact.framework.persistence.entity.pm.Module;
import com.bramemex.genpact.framework.persistence.entity.pm.Operation;
import com.bramemex.genpact.framework.persistence.entity.pm.Organization;
import com.bramemex.genpact.framework.persistence.entity.pm.Privilege;
import com.bramemex.genpact.framework.persistence.entity.pm.Role;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.persistence.entity.pm.Userorg;
import com.bramemex.genpact.framework.persistence.entity.pm.Userrole;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class UserService extends UserManager{

	private static Logger logger = LoggerFactory.getLogger(UserService.class);
	@Autowired
	private UserDao userDao;
	@Autowired
	private ModuleDao moduleDao;
	@Autowired
	private OperationDao operationDao;
	@Autowired
	private PrivilegeDao privilegeDao;
	@Autowired
	private FunctionDao functionDao;
	@Autowired
	private ModuleService moduleService;
	@Autowired
	private UserorgDao userorgDao;
	@Autowired
	private RoleDao roleDao;
	@Autowired
	private RoleService roleService;
	@Autowired
	private UserroleDao userroleDao;
	
	@Transactional(readOnly = true)
	public Page<User> searchUser(final Page<User> page, final List<PropertyFilter> filters) {
		return userDao.findPage(page, filters);
	}
	
	
	/**
	 * Calls the id overload, so the user is loaded again from its id.
	 */
	public Organization getOrgByUser(User user){
		
		return getOrgByUser(user.getUserId());
	}
	

	/**
	 * Loads the user through the inherited getUser, then reads its single Userorg link; returns
	 * null when the user has no organization.
	 */
	public Organization getOrgByUser(Integer userId){
		User ruser = getUser(userId);
		Userorg uo = userorgDao.findUnique(Restrictions.eq("user", ruser));
		if (uo != null){
			return uo.getOrganization();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * 检查sso在数据库中是否唯一.
	 */
	@Transactional(readOnly = true)
	public boolean isSsoUnique(final String newSso, final String oldSso) {
		return userDao.isPropertyUnique("sso", newSso, oldSso);
	}
	
	 /**
     * 删除用户
     */
    public void delete(Integer id) {
    	
    	userDao.delete(id);
    }
    
    public boolean isSuperAdmin(Integer id){
    	// Only the super administrator's id counts; a null id throws on unboxing.
    	return (id.intValue() == CommonConstant._USER_SUPER_ADMIN_ID);
    }


    /**
     * Mirrors RoleService.getAllAccessedFuncsByRole for a user: only the first type "1" privilege
     * counts and only activated modules are kept; without such a privilege the list is empty.
     */
    @Transactional(readOnly = true)
	public List<Module> getAllAccessedFuncsByUser(User user){
		List<Privilege> privileges = privilegeDao.find(Restrictions.eq("user", user),
				Restrictions.eq("type", "1"));
		if (privileges.isEmpty())
			return  new ArrayList<Module>();
		else {
			List<Function> funcs = functionDao.find(Restrictions.eq("privilege", privileges.get(0)),
					Restrictions.eq("operation", operationDao.get(1)));
			List<Module> modules = new ArrayList<Module>();
			for (Function func : funcs){
				String status = func.getModule().getModuleStatus();
				if (CommonConstant._MODULE_STATUS_ACTIVATED.equals(status))
					modules.add(func.getModule());
			}
			return modules;
		}
	}



	@Transactional(readOnly = true)
	public List<Module> getAllAccessedFuncsByUser(int userId){
		User user = userDao.get(userId);
		return getAllAccessedFuncsByUser(user);
	}
	
	/**
	 * Requires the user to hold a type "1" privilege, since privileges.get(0) throws on an empty
	 * list; it removes the operation-1 functions for each listed module.
	 */
	public void deleteModules(int userId, List<Integer> moduleIds){
		User user = userDao.get(userId);
		List<Privilege> privileges = privilegeDao.find(Restrictions.eq("user", user), 
				Restrictions.eq("type", "1"));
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
	 * Reuses or creates the user's type "1" privilege, adds a Function for each module that
	 * moduleService.isExistedUser does not report as granted, and saves the privilege once at the
	 * end.
	 */
	public void addModules(int userId, List<Integer> moduleIds){
		Privilege privilege = null;
		List<Module> modules = moduleDao.findByIds(moduleIds);
		Operation operation = operationDao.get(1);
		User user = userDao.get(userId);
		List<Privilege> privileges = privilegeDao.find(Restrictions.eq("user", user), 
				Restrictions.eq("type", "1"));
		if (privileges.isEmpty()){
			privilege = new Privilege();
			privilege.setUser(user);
			privilege.setType("1");
		}
		else {
			privilege = privileges.get(0);
		}
		for (Module module : modules){
			if (moduleService.isExistedUser(module.getModuleId(), user))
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
	 * Returns the first user with this sso, or null when none matches; if several share it, the
	 * DAO's first result is used.
	 */
	@Transactional(readOnly = true)
	public User getUserBySso(String sso){
		List<User> users = userDao.findBy("sso", sso);
		if (users.isEmpty())
			return null;
		else 
			return users.get(0);
	}
	
	 /**
     * 修改用户认证口令
     */
    public void updatePassword(Integer uid, String nPw){
    	User user = userDao.get(uid);
    	// The password goes through PasswordUtil.encode before it is stored on the user.
    	user.setPw(PasswordUtil.encode(nPw));
    	userDao.save(user);
    }
	
	/**
	 * User-side form of RoleService.addUsers: a Userrole is saved only for roles not yet linked to
	 * this user.
	 */
	public void addRoles(Integer userId,List<Integer> roleIds){
		User user = userDao.get(userId);
		List<Role> roles = roleDao.findByIds(roleIds);
		for (Role role : roles){
			Userrole ur = new Userrole();
			ur.setRole(role);
			ur.setUser(user);
			if (! roleService.isExistedUser(role, user))
				userroleDao.save(ur);
		}
	}
	
	
	/**
	 * Deletes every Userrole row linking the user to each listed role; roles not linked match
	 * nothing.
	 */
	public void deleteRoles(Integer userId,List<Integer> roleIds){
		User user = userDao.get(userId);
		List<Role> roles = roleDao.findByIds(roleIds);
		for (Role role : roles){
			List<Userrole> urs = userroleDao.find(Restrictions.eq("role", role),
					Restrictions.eq("user", user));
			for (Userrole ur : urs){
				userroleDao.delete(ur);
				
			}
		}
	}
	
	
	/**
	 * Filters roles first, then pages the user's Userrole rows limited to those roles and returns
	 * the roles in that page's result.
	 */
	@Transactional(readOnly = true)
	public List<Role> findRolesInUserByCondition(final int userId, final Page<Userrole> page,
			final List<PropertyFilter> filters){
		User user = userDao.get(userId);
		List<Role> roles = roleDao.find(filters);
		Page<Userrole> userrolePage = userroleDao.findRolesInUserByCondition(user, page, roles);
		List<Userrole> urs = userrolePage.getResult();
		List<Role> rroles = new ArrayList<Role>();
		for (Userrole ur : urs ){
			rroles.add(ur.getRole());
		}
		return rroles;
		
	}
	
}
