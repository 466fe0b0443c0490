/*
 * Hibernate DAO for Log entities keyed by the composite LogId, plus a MyBatis query through an
 * injected SqlSessionTemplate that returns TSmLog rows.
 */
package com.bramemex.genpact.framework.persistence.dao.sm;

import com.bramemex.genpact.framework.persistence.entity.sm.Log;
import com.bramemex.genpact.framework.persistence.entity.sm.LogId;
import com.bramemex.genpact.framework.persistence.mybatis.dao.TSmLogMapper;
import com.bramemex.genpact.framework.persistence.mybatis.model.TSmLog;
import com.bramemex.genpact.framework.persistence.mybatis.model.TSmLogExample;

import java.util.List;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class LogDao extends HibernateDao<Log, LogId> {
	@Autowired
	private SqlSessionTemplate sqlSessionTemplate;

	/**
	 * Passes the example's criteria to the selectByExample statement, whose id is the mapper
	 * Class's toString() plus that name, and returns every matching row.
	 */
	public List<TSmLog> searchAccessedUsers(TSmLogExample example) {
		return sqlSessionTemplate.selectList(
				TSmLogMapper.class.toString() + ".selectByExample", example);
	}

}
