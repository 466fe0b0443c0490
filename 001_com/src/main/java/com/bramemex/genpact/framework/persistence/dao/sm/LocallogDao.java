/*
 * Hibernate DAO for Locallog entities that also runs two MyBatis statements through an injected
 * SqlSessionTemplate, returning rows as column-to-value maps.
 */
package com.bramemex.genpact.framework.persistence.dao.sm;

import com.bramemex.genpact.framework.persistence.entity.sm.Locallog;
import com.bramemex.genpact.framework.persistence.mybatis.dao.TSmLocallogMapper;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class LocallogDao extends HibernateDao<Locallog, Integer> {
	@Autowired
	private SqlSessionTemplate sqlSessionTemplate;
	/**
	 * Runs exportAccessCount4App with the parameter map as its input; the statement id is the
	 * mapper Class's toString() form plus the statement name, and it must match the registered id.
	 */
	public List<Map<String, Object>> exportAccessReport4App(
			Map<String, Object> parameter) {

		return sqlSessionTemplate.selectList(TSmLocallogMapper.class
				+ ".exportAccessCount4App", parameter);

	}
	public List<Map<String, Object>> searchAllAppName() {
		return sqlSessionTemplate.selectList(TSmLocallogMapper.class
				+ ".searchAllAppNameOfAppserver");
	}
}
