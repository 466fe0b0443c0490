/*
 * Delegates each Parameter call to ParameterDao within a Spring transaction: read-only for the
 * three lookups, and read-write, from the class annotation, for save and delete.
 */
package com.bramemex.genpact.rp.service;

import com.bramemex.genpact.rp.persistence.dao.ParameterDao;
import com.bramemex.genpact.rp.persistence.entity.Parameter;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 参数Parameter的Service类
 * 
 *
 */
@Service
@Transactional
public class ParameterManager {

	@Autowired
	private ParameterDao parameterDao;

	@Transactional(readOnly = true)
	public Parameter getParameter(Integer id) {
		return parameterDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Parameter> getAllParameter() {
		return parameterDao.getAll();
	}

	@Transactional(readOnly = true)
	public Page<Parameter> search(Page<Parameter> page,
			List<PropertyFilter> filters) {
		// Returns the same page object that was passed in, now holding the results and the total
		// count.
		return parameterDao.findPage(page, filters);
	}

	public void saveParameter(Parameter parameter) {
		parameterDao.save(parameter);
	}

	public void deleteParameter(Integer id) {
		// The id goes straight to the DAO, which loads the entity and removes it within this
		// transaction.
		parameterDao.delete(id);
	}

}
