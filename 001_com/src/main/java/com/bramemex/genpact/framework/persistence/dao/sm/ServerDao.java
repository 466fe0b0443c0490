/*
 * Hibernate DAO for Server entities with Integer keys; every method comes from springside's
 * HibernateDao.
 */
package com.bramemex.genpact.framework.persistence.dao.sm;

import com.bramemex.genpact.framework.persistence.entity.sm.Server;

import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class ServerDao extends HibernateDao<Server, Integer> {
	
}
