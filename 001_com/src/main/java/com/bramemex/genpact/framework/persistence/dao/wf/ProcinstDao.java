/*
 * Hibernate DAO for Procinst entities with String keys, adding a paged search limited to one
 * process definition id.
 */
package com.bramemex.genpact.framework.persistence.dao.wf;

import com.bramemex.genpact.framework.persistence.entity.wf.Procinst;

import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class ProcinstDao extends HibernateDao<Procinst, String> {

	public Page<Procinst> search(String procDefId , Page<Procinst> page
			, List<PropertyFilter> filters){
		Criterion[] criterions = this.buildPropertyFilterCriterions(filters);
		// ArrayUtils.add copies the filter criteria into a new array with the procDefId equality
		// last; findPage requires all of them, so filters only narrow that definition's instances.
		Criterion[] ncriterions = (Criterion[]) ArrayUtils.add(criterions, Restrictions.eq("procDefId", procDefId));
		return this.findPage(page, ncriterions);
	}
	
}
