/*
 * Queries user-to-role mapping rows in two ways. It finds the rows for one role, optionally
 * narrowed by property filters or a user list, or the rows for one user, narrowed by a role list,
 * with paging through the inherited findPage.
 */
package com.bramemex.genpact.framework.persistence.dao.pm;

import com.bramemex.genpact.framework.persistence.entity.pm.Role;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.persistence.entity.pm.Userrole;

import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class UserroleDao extends HibernateDao<Userrole, Integer> {

	/**
	 * 按角色和搜索条件查找用户角色映射
	 * 
	 * @param role
	 * @param page
	 * @param filters
	 * @return
	 */
	public Page<Userrole> findUsersByRole(Role role, Page<Userrole> page,
			List<PropertyFilter> filters) {

		Criterion[] criterions = buildPropertyFilterCriterions(filters);
		// Copies the filter criteria into an array one slot longer so the role condition sits
		// last. For example, two filters give a three-element array with the role at index 2.
		Criterion[] ncriterions = new Criterion[criterions.length + 1];
		System.arraycopy(criterions, 0, ncriterions, 0, criterions.length);

		ncriterions[ncriterions.length - 1] = Restrictions.eq("role", role);

		return findPage(page, ncriterions);
	}

	/**
	 * 按角色查找用户角色映射
	 * 
	 * @param role
	 * @return
	 */
	public List<Userrole> findUsersByRole(Role role) {
		return find(Restrictions.eq("role", role));
	}

	/**
	 * 按条件查找当前角色中的用户对应关系
	 * 
	 * @param role
	 * @param page
	 * @param users
	 * @return
	 */
	public Page<Userrole> findUsersInRoleByCondition(Role role,
			Page<Userrole> page, List<User> users) {
		Criterion criterions1 = Restrictions.eq("role", role);
		Criterion criterions2;
		// An empty user list switches to id is null instead of an empty in-list. Only rows without
		// an id could then match, so the result is normally an empty page rather than every user
		// of the role.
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

	/**
	 * 按条件查找当前用户中的角色对应关系
	 * 
	 * @param user
	 * @param page
	 * @param roles
	 * @return
	 */
	public Page<Userrole> findRolesInUserByCondition(User user,
			Page<Userrole> page, List<Role> roles) {
		Criterion criterions1 = Restrictions.eq("user", user);
		Criterion criterions2;
		// The same empty-list rule applies as for users: no roles means the id-is-null condition
		// instead of in, not all of the user's roles.
		if (roles.isEmpty()) {
			criterions2 = Restrictions.isNull("id");
		} else {
			criterions2 = Restrictions.in("role", roles);
		}
		Criterion[] ncriterions = new Criterion[2];
		ncriterions[0] = criterions1;
		ncriterions[1] = criterions2;
		return findPage(page, ncriterions);

	}

}
