/*
 * Hibernate DAO for Bizprocmap entities with Integer keys; every method comes from springside's
 * HibernateDao.
 */
package com.bramemex.genpact.framework.persistence.dao.wf;

import com.bramemex.genpact.framework.persistence.entity.wf.Bizprocmap;

import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class BizprocmapDao extends HibernateDao<Bizprocmap, Integer> {
}
