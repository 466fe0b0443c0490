/*
 * Adds paged, filtered operation search to the CRUD methods inherited from OperationManager,
 * passing the page and property filters straight to the DAO and returning the Page it gives back.
 */
package com.bramemex.genpact.framework.service.pm;

import com.bramemex.genpact.framework.persistence.dao.pm.OperationDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Operation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class OperationService extends OperationManager {

	/**
	 * Injected again here because the superclass field is private.
	 */
	@Autowired
	private OperationDao operationDao;

	@Transactional(readOnly = true)
	public Page<Operation> searchOperation(Page<Operation> page,
			List<PropertyFilter> filters) {
		return operationDao.findPage(page, filters);
	}

}
