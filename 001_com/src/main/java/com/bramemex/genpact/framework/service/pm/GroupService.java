/*
 * Manages which users belong to which group through Usergroup link records. Its lookups return a
 * group's users with or without paging, and its writes add and remove members. It also checks
 * membership and group-name uniqueness and finds the groups a user belongs to. Overloads that take
 * ids or a name load the Group and User entities through the DAOs first, then pass them to the
 * entity-based versions. Reads are marked read-only, while add and delete run in the class-level
 * read-write transaction.
 */
package com.bramemex.genpact.framework.service.pm;

import static org.hibernate.criterion.Restrictions.eq;

import com.bramemex.genpact.framework.persistence.dao.pm.GroupDao;
import com.bramemex.genpact.framework.persistence.dao.pm.UserDao;
import com.bramemex.genpact.framework.persistence.dao.pm.UsergroupDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Group;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.persistence.entity.pm.Usergroup;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class GroupService extends GroupManager {

	@Autowired
	private GroupDao groupDao;

	@Autowired
	private UsergroupDao userGroupDao;

	@Autowired
	private UserDao userDao;

	@Transactional(readOnly = true)
	public Page<Group> searchGroup(Page<Group> page,
			List<PropertyFilter> filters) {
		return groupDao.findPage(page, filters);
	}
	
	@Transactional(readOnly = true)
	public List<User> findUsersByGroup(Group group, Page<Usergroup> page,
			List<PropertyFilter> filters) {
		// Only the current page's link rows are used, so the returned list holds just that page's
		// users, in the order the DAO returned them, without the Page wrapper.
		Page<Usergroup> p4ug = userGroupDao.findUsersByGroup(group, page,
				filters);
		List<Usergroup> ugs = p4ug.getResult();
		List<User> users=new ArrayList<User>();
		for (Usergroup ug : ugs) {
			users.add(ug.getUser());
		}
		return users;
	}

	@Transactional(readOnly = true)
	public List<User> findUsersByGroupId(int groupId, Page<Usergroup> page,
			List<PropertyFilter> filters) {
		Group group = groupDao.get(groupId);
		return findUsersByGroup(group, page, filters);
	}
	
	@Transactional(readOnly = true)
	public List<User> findUsersByGroup(Group group){
		// The unpaged variant walks every link row for the group and returns each row's user.
		List<Usergroup> ugs = userGroupDao.findUsersByGroup(group);
		List<User> users=new ArrayList<User>();
		for (Usergroup ug : ugs) {
			users.add(ug.getUser());
		}
		return users;
	}
	
	@Transactional(readOnly = true)
	public List<User> findUsersByGroupId(int groupId){
		Group group = groupDao.get(groupId);
		return findUsersByGroup(group);
	}
	
	@Transactional(readOnly = true)
	public List<User> findUsersByGroupName(String groupName){
		Group group= groupDao.findGroupByName(groupName);
		return findUsersByGroup(group);
	}

	/**
	 * This is a two-step search: the filters are first applied to all users through userDao, and
	 * the resulting user list then limits the group's link rows, which are paged.
	 */
	@Transactional(readOnly = true)
	public List<User> findUsersInGroupByCondition(Group group,
			Page<Usergroup> page, List<PropertyFilter> filters) {
		// 查出符合条件的users
		List<User> users = userDao.find(filters);
		// 获得在group的users
		Page<Usergroup> p4ug = userGroupDao.findUsersInGroupByCondition(group,
				page, users);
		List<Usergroup> ugs = p4ug.getResult();
		List<User> rusers=new ArrayList<User>();
		for (Usergroup ug : ugs) {
			rusers.add(ug.getUser());
		}
		return rusers;
	}

	@Transactional(readOnly = true)
	public List<User> findUsersInGroupByCondition(int groupId,
			Page<Usergroup> page, List<PropertyFilter> filters) {
		Group group = groupDao.get(groupId);
		return findUsersInGroupByCondition(group, page, filters);
	}

	public void addUsers(Group group, List<User> users) {
		for (User user : users) {
			Usergroup ug = new Usergroup();
			ug.setGroup(group);
			ug.setUser(user);
			// A link row is saved only when none exists yet for this group and user, so adding an
			// existing member changes nothing; the Usergroup object is built either way and simply
			// discarded when skipped.
			if(!isExistedUser(group,user)){
				userGroupDao.save(ug);
			}
		}
	}

	public void addUsers(Integer groupId, List<Integer> userIds) {
		Group group = groupDao.get(groupId);
		List<User> users = userDao.findByIds(userIds);
		this.addUsers(group, users);
	}
	
	/**
	 * Every link row matching the group and user pair is deleted, so duplicate rows are cleared
	 * too, and users who are not members are passed over without error.
	 */
	public void deleteUsers(Group group, List<User> users) {
		for (User user : users) {
			List<Usergroup> ugs = userGroupDao.find(eq("group",group),eq("user",user));
			for(Usergroup ug:ugs){
				userGroupDao.delete(ug);
			}
		}
	}
	
	public void deleteUsers(Integer groupId, List<Integer> userIds){
		Group group = groupDao.get(groupId);
		List<User> users = userDao.findByIds(userIds);
		this.deleteUsers(group, users);
	}
	
	public boolean isExistedUser(Group group, User user) {
		List<Usergroup> ugs = userGroupDao.find(eq("group",group),eq("user",user));
		if (ugs.isEmpty()) return false;
		return true;
	} 
	
	/**
	 * Works like the entity-based check above, but loads the group and the user by id before
	 * querying the link rows.
	 */
	public boolean isExistedUser(int groupId, int userId) {
		Group group = groupDao.get(groupId);
		User user = userDao.get(userId);
		List<Usergroup> ugs = userGroupDao.find(eq("group",group),eq("user",user));
		if (ugs.isEmpty()) return false;
		return true;
	}
	
	
	
	/**
	 * 判断组名是否重复.
	 */
	@Transactional(readOnly = true)
	public boolean isNameUnique(String newName, String oldName) {
		// The check is delegated to the DAO with the property name "name", and the old name is
		// passed as well as the new one.
		return groupDao.isPropertyUnique("name", newName, oldName);
	}
	
	@Transactional(readOnly = true)
	public List<Group> findGroupsByUser(User user){
		// Each link row for the user gives one group in the result, so a user with no link rows
		// gets an empty list.
		List<Usergroup> ugs = userGroupDao.find(eq("user",user));
		List<Group> gs = new ArrayList<Group>();
		for (Usergroup ug : ugs) {
			gs.add(ug.getGroup());
		}
		return gs;
	}
	
	@Transactional(readOnly = true)
	public List<Group> findGroupsBySSO(String sso){
		// The user is looked up by the sso column before the link rows are read.
		User user = userDao.findUnique(eq("sso",sso));
		return findGroupsByUser(user);
	}
}
