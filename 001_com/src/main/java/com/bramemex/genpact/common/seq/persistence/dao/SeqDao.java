/*
 * Repository for Seq entities keyed by Long; every query, save and delete operation is inherited
 * from HibernateDao.
 */
package com.bramemex.genpact.common.seq.persistence.dao;

import com.bramemex.genpact.common.seq.persistence.entity.Seq;

import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class SeqDao extends HibernateDao<Seq, Long> {
}
