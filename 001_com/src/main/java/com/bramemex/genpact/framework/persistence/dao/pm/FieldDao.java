/*
 * Gives Spring a repository for Field entities keyed by Integer, offering only the inherited
 * HibernateDao queries.
 */
package com.bramemex.genpact.framework.persistence.dao.pm;

import com.bramemex.genpact.framework.persistence.entity.pm.Field;

import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class FieldDao extends HibernateDao<Field, Integer> {

	
}
