/*
 * Hibernate DAO for Querystring entities with Integer keys; every method comes from springside's
 * HibernateDao.
 */
package com.bramemex.genpact.framework.persistence.dao.sm;

import com.bramemex.genpact.framework.persistence.entity.sm.Querystring;

import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class QuerystringDao extends HibernateDao<Querystring, Integer> {
	
}
