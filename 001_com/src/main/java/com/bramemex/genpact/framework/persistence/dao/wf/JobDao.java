/*
 * Hibernate DAO for Job entities with String keys; every method comes from springside's
 * HibernateDao.
 */
package com.bramemex.genpact.framework.persistence.dao.wf;

import com.bramemex.genpact.framework.persistence.entity.wf.Job;

import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class JobDao extends HibernateDao<Job, String> {

}
