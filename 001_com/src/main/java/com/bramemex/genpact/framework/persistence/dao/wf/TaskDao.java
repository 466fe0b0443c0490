/*
 * Hibernate DAO for Task entities that finds the tasks a user can see among given process
 * definitions. Both lookups resolve the user by sso and collect the names of that user's groups
 * through Usergroup rows. They then bind sso, the procdef list and those names into the same HQL;
 * one returns a page, the other every match. The condition building is written twice, so a change
 * to one overload needs the same change in the other.
 */
package com.bramemex.genpact.framework.persistence.dao.wf;

import com.bramemex.genpact.framework.persistence.dao.pm.UserDao;
import com.bramemex.genpact.framework.persistence.dao.pm.UsergroupDao;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.persistence.entity.pm.Usergroup;
import com.bramemex.genpact.framework.persistence.entity.wf.Procdef;
import com.bramemex.genpact.framework.persistence.entity.wf.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class TaskDao extends HibernateDao<Task, String> {

	/**
	 * In HQL, "and" binds tighter than "or", so a task assigned to the user matches whatever its
	 * procdef. It also matches through the right join when it has no identity link, and a task
	 * that several of the user's links match comes back once.
	 */
	private static final String _HQL_WF_FIND_USER_TASKS_BY_PROCDEF = "select distinct t from Identitylink i right join i.task t where (i.userId=:sso or i.groupId in (:groupName)) and t.procdef in (:procdef) or t.assignee=:sso";
	@Autowired
	private UsergroupDao usergroupDao;
	@Autowired
	private UserDao userDao;

	public Page<Task> findUserTasksByProcDef(List<Procdef> procDef, String sso,
			Page<Task> page) {
		// Group names come from each Usergroup's Group; a user in groups A and B gives groupName =
		// [A, B].
		User user = userDao.findUniqueBy("sso", sso);
		List<Usergroup> ugs = usergroupDao.findBy("user", user);
		List<String> gNames = new ArrayList<String>();
		for (Usergroup ug : ugs) {
			gNames.add(ug.getGroup().getName());
		}

		Map<String, Object> conditions = new HashMap<String, Object>();
		conditions.put("sso", sso);
		conditions.put("procdef", procDef);
		// With no groups, one empty string is bound instead of an empty list, so the IN list still
		// has a value and the sso and assignee tests decide the match.
		if (gNames.isEmpty()) {
			conditions.put("groupName", "");
		} else {
			conditions.put("groupName", gNames);
		}
		return findPage(page, _HQL_WF_FIND_USER_TASKS_BY_PROCDEF, conditions);
	}
	public List<Task> findUserTasksByProcDef(List<Procdef> procDef, String sso) {
		User user = userDao.findUniqueBy("sso", sso);
		List<Usergroup> ugs = usergroupDao.findBy("user", user);
		List<String> gNames = new ArrayList<String>();
		for (Usergroup ug : ugs) {
			gNames.add(ug.getGroup().getName());
		}

		Map<String, Object> conditions = new HashMap<String, Object>();
		conditions.put("sso", sso);
		conditions.put("procdef", procDef);
		if (gNames.isEmpty()) {
			conditions.put("groupName", "");
		} else {
			conditions.put("groupName", gNames);
		}
		return find(_HQL_WF_FIND_USER_TASKS_BY_PROCDEF, conditions);
	}

}
