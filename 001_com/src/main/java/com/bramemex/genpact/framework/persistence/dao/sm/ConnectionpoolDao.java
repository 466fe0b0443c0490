/*
 * Hibernate DAO for Connectionpool entities with Integer keys, adding one paged search that limits
 * the caller's property filters to a single Server.
 */
package com.bramemex.genpact.framework.persistence.dao.sm;

import com.bramemex.genpact.framework.persistence.entity.sm.Connectionpool;
import com.bramemex.genpact.framework.persistence.entity.sm.Server;

import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class ConnectionpoolDao extends HibernateDao<Connectionpool, Integer> {
	public Page<Connectionpool> findAllConnectionpool(Server server
			, Page<Connectionpool> page
			,List<PropertyFilter> filters){
		Criterion[] criterions=this.buildPropertyFilterCriterions(filters);
		Criterion serverc=Restrictions.eq("server", server);
		// ArrayUtils.add returns a new array one element longer, so the result must be reassigned;
		// findPage then requires every filter and the server match together.
		criterions=(Criterion[]) ArrayUtils.add(criterions, serverc);
		return this.findPage(page, criterions);
	}
}
