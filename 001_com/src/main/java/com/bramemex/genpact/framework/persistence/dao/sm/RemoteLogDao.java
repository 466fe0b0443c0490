/*
 * A SqlSessionTemplate tied to one SqlSessionFactory, so its two TSmLogMapper statements run
 * against whatever database that factory points at.
 */
package com.bramemex.genpact.framework.persistence.dao.sm;

import com.bramemex.genpact.framework.persistence.mybatis.dao.TSmLogMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionTemplate;

public class RemoteLogDao  extends SqlSessionTemplate{

	
	/**
	 * RemoteLogDaoUtil creates one of these per session factory and caches it.
	 */
	public RemoteLogDao( SqlSessionFactory sqlSessionFactory ){
		super(sqlSessionFactory);
	}

	public List<Map<String, Object>> exportEverydayPermonthOnlineUserCountReport(
			Map<String, Object> parameter) {
		
		return selectList(TSmLogMapper.class
				+ ".exportEverydayPerMonthOnlineUserCount", parameter);

	}

	public List<Map<String, Object>> searchAllAppName() {
		
		return selectList(TSmLogMapper.class  + ".searchAllAppName");
	}
}
