/*
 * Stores Group entities keyed by Integer and adds a lookup by exact name through the inherited
 * unique-result query.
 */
package com.bramemex.genpact.framework.persistence.dao.pm;

import com.bramemex.genpact.framework.persistence.entity.pm.Group;

import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class GroupDao extends HibernateDao<Group, Integer> {
	public Group findGroupByName(String name) {
		return this.findUnique(Restrictions.eq("name", name));
	}
}
