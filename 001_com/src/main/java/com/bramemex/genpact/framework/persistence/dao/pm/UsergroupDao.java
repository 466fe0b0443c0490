/*
 * Queries user-to-group mapping rows and always limits them to one group. The group limit is
 * combined either with caller-built property filters or with an explicit list of users, and paging
 * goes through the inherited findPage.
 */
package com.bramemex.genpact.framework.persistence.dao.pm;

import com.bramemex.genpact.framework.persistence.entity.pm.Group;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.persistence.entity.pm.Usergroup;

import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class UsergroupDao extends HibernateDao<Usergroup, Integer> {

	/**
	 * 按组和搜索条件查找用户组映射
	 * 
	 * @param group
	 * @param page
	 * @param filters
	 * @return
	 */
	public Page<Usergroup> findUsersByGroup(Group group, Page<Usergroup> page,
			List<PropertyFilter> filters) {

		// ArrayUtils.add returns a new array one element longer, with the group condition last.
		// Hibernate ANDs every criterion, so the filters only narrow the group's rows.
		Criterion[] criterions = buildPropertyFilterCriterions(filters);
		Criterion[] ncriterions = (Criterion[]) ArrayUtils.add(criterions,
				Restrictions.eq("group", group));

		return findPage(page, ncriterions);
	}

	/**
	 * 按组查找用户组映射
	 * 
	 * @param group
	 * @return List
	 */
	public List<Usergroup> findUsersByGroup(Group group) {
		return find(Restrictions.eq("group", group));
	}

	/**
	 * 按条件查找当前组里的用户对应关系
	 * 
	 * @param group
	 * @param page
	 * @param users
	 * @return
	 */
	public Page<Usergroup> findUsersInGroupByCondition(Group group,
			Page<Usergroup> page, List<User> users) {
		Criterion criterions1 = Restrictions.eq("group", group);
		Criterion criterions2;
		// An empty list would give an in-clause with no values, so id is null takes its place.
		// That matches no mapping whose id is set, giving an empty page rather than every row in
		// the group.
		if (users.isEmpty()) {
			criterions2 = Restrictions.isNull("id");
		} else {
			criterions2 = Restrictions.in("user", users);
		}
		Criterion[] ncriterions = new Criterion[2];
		ncriterions[0] = criterions1;
		ncriterions[1] = criterions2;
		return findPage(page, ncriterions);

	}

}
