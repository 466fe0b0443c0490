/*
 * Provides plain CRUD and paged PropertyFilter search over Taskinst rows, each call passed
 * straight to TaskinstDao. Ids are Strings, and write methods run in the class-level read-write
 * transaction.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.persistence.dao.wf.TaskinstDao;
import com.bramemex.genpact.framework.persistence.entity.wf.Taskinst;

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
public class TaskinstManager {

	@Autowired
	private TaskinstDao taskinstDao;
	
	@Transactional(readOnly = true)
	public Taskinst getTaskinst(String id) {
		return taskinstDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Taskinst> getAllTaskinst() {
		return taskinstDao.getAll();
	}

	/**
	 * The page argument carries both the paging request and the returned rows.
	 */
	@Transactional(readOnly = true)
	public Page<Taskinst> search(Page<Taskinst> page, List<PropertyFilter> filters) {
		return taskinstDao.findPage(page, filters);
	}

	public void saveTaskinst(Taskinst taskinst) {
		taskinstDao.save(taskinst);
	}

	public void deleteTaskinst(String id) {
		taskinstDao.delete(id);
	}



	
}
