/*
 * Hibernate DAO for Identitylink entities with String keys; every public method comes from
 * springside's HibernateDao.
 */
package com.bramemex.genpact.framework.persistence.dao.wf;

import com.bramemex.genpact.framework.persistence.entity.wf.Identitylink;

import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class IdentitylinkDao extends HibernateDao<Identitylink, String> {

	private final static String _HQL_WF_GET_USER_TASKS = "select i.task from Identitylink i left join i.task t where i.userId=:sso and t.procdef=:procdef or t.assignee=:sso"
	;
}
