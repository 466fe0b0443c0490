/*
 * Adds to the Module repository a search on one property's equality whose results can be sorted.
 */
package com.bramemex.genpact.framework.persistence.dao.pm;

import com.bramemex.genpact.framework.persistence.entity.pm.Module;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class ModuleDao extends HibernateDao<Module, Integer> {

	/**
	 * Every orderBy name gets the same direction, and sort keys apply in the given order. For
	 * example, ("parentId", 3, true, "sort", "id") orders by sort, then by id, both ascending.
	 */
	public List<Module> findBy(String propertyName, Object value,
			boolean isAsc, String... orderBy) {
		Criteria criteria = getSession().createCriteria(Module.class);

		for (String odb : orderBy) {
			if (isAsc)
				criteria.addOrder(Order.asc(odb));
			else
				criteria.addOrder(Order.desc(odb));
		}
		criteria.add(Restrictions.eq(propertyName, value));

		return criteria.list();
	}
}
