/*
 * Provides plain CRUD and paged PropertyFilter search over Variable rows, each call passed
 * straight to VariableDao. Reads run in read-only transactions, and saves and deletes use the
 * class-level read-write transaction.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.persistence.dao.wf.VariableDao;
import com.bramemex.genpact.framework.persistence.entity.wf.Variable;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

//Spring Bean的标识.
@Service
// 默认将类中的所有public 函数纳入事务管理.
@Transactional
public class VariableManager {

	@Autowired
	private VariableDao variableDao;

	@Transactional(readOnly = true)
	public Variable getVariable(String id) {
		return variableDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Variable> getAllVariable() {
		return variableDao.getAll();
	}

	/**
	 * findPage applies the filters and fills the supplied page with one page of matching Variable
	 * rows.
	 */
	@Transactional(readOnly = true)
	public Page<Variable> search(Page<Variable> page, List<PropertyFilter> filters) {
		return variableDao.findPage(page, filters);
	}

	public void saveVariable(Variable variable) {
		variableDao.save(variable);
	}

	public void deleteVariable(String id) {
		variableDao.delete(id);
	}
}
