/*
 * Holds an injected LogDao but exposes no methods; LogService extends it and adds the queries.
 */
package com.bramemex.genpact.framework.service.sm;

import com.bramemex.genpact.framework.persistence.dao.sm.LogDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LogManager {

	@Autowired
	private LogDao logDao;
	
}
