/*
 * Thin transactional wrapper over OperationDao: get by id and list all run read-only, while save
 * and delete by id run in the class-level writable transaction, with nothing validated here.
 */
package com.bramemex.genpact.framework.service.pm;

import com.bramemex.genpact.framework.persistence.dao.pm.OperationDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Operation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * OperationService extends this class, so both are beans sharing these methods.
 */
@Service
@Transactional
public class OperationManager {

	@Autowired
	private OperationDao operationDao;

	@Transactional(readOnly = true)
	public Operation getOperation(int id) {
		return operationDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Operation> getAllOperation() {
		return operationDao.getAll();
	}

	public void saveOperation(Operation operation) {
		operationDao.save(operation);
	}

	public void deleteOperation(int id) {
		operationDao.delete(id);
	}
	
}
