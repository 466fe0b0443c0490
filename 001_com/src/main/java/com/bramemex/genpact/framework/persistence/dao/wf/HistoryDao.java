/*
 * Hibernate DAO for History entities with Integer keys; every method comes from springside's
 * HibernateDao.
 */
package com.bramemex.genpact.framework.persistence.dao.wf;

import com.bramemex.genpact.framework.persistence.entity.wf.History;

import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class HistoryDao extends HibernateDao<History, Integer> {
}
