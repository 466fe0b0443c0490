/*
 * Reads TSmLog records that match a TSmLogExample through LogDao, inside a read-only transaction.
 */
package com.bramemex.genpact.framework.service.sm;

import com.bramemex.genpact.framework.persistence.dao.sm.LogDao;
import com.bramemex.genpact.framework.persistence.mybatis.model.TSmLog;
import com.bramemex.genpact.framework.persistence.mybatis.model.TSmLogExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LogService extends LogManager {
	@Autowired
	private LogDao logDao;

	@Transactional(readOnly = true)
	public List<TSmLog> getAccessedUsers(TSmLogExample example) {
		
		return logDao.searchAccessedUsers(example);
	}

	/**
	 * Replaces only this class's DAO field; the private field in LogManager keeps the injected
	 * bean.
	 */
	public void setLogDao(LogDao logDao) {
		this.logDao = logDao;
	}
}
