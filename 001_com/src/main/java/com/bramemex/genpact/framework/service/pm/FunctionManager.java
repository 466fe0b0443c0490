/*
 * Wraps FunctionDao in Spring transactions: reads by id and of all records run read-only, while
 * saving and deleting by id use the class-level read-write transaction.
 */
package com.bramemex.genpact.framework.service.pm;

import com.bramemex.genpact.framework.persistence.dao.pm.FunctionDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Function;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class FunctionManager {

	@Autowired
	private FunctionDao functionDao;

	@Transactional(readOnly = true)
	public Function getFunction(int id) {
		return functionDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Function> getAllFunction() {
		return functionDao.getAll();
	}

	public void saveFunction(Function function) {
		functionDao.save(function);
	}

	/**
	 * Deletes by id alone, with no check here for records that still refer to the function.
	 */
	public void deleteFunction(int id) {
		functionDao.delete(id);
	}
	

}
