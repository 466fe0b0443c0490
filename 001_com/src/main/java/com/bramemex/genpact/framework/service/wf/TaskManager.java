/*
 * Offers CRUD and paged search over Task rows, plus lookups of one user's tasks under a process
 * definition key. Those lookups first collect every Procdef row with that key, so tasks from all
 * matching definitions count, and then let TaskDao select the tasks for the given sso.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.persistence.dao.wf.IdentitylinkDao;
import com.bramemex.genpact.framework.persistence.dao.wf.ProcdefDao;
import com.bramemex.genpact.framework.persistence.dao.wf.TaskDao;
import com.bramemex.genpact.framework.persistence.entity.wf.Procdef;
import com.bramemex.genpact.framework.persistence.entity.wf.Task;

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
public class TaskManager {

	@Autowired
	private TaskDao taskDao;
	@Autowired
	private ProcdefDao procdefDao;
	@Autowired
	private IdentitylinkDao identitylinkDao;
	@Transactional(readOnly = true)
	public Task getTask(String id) {
		return taskDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Task> getAllTask() {
		return taskDao.getAll();
	}

	@Transactional(readOnly = true)
	public Page<Task> search(Page<Task> page, List<PropertyFilter> filters) {
		return taskDao.findPage(page, filters);
	}

	public void saveTask(Task task) {
		taskDao.save(task);
	}

	public void deleteTask(String id) {
		taskDao.delete(id);
	}
	
	/**
	 * Only the rows of the requested page are returned. Any total count that the DAO puts on the
	 * returned Page does not reach the caller.
	 */
	@Transactional(readOnly = true)
	public List<Task> getUserTasksByProcDef(String procDefKey,String sso,Page<Task> page){
		List<Procdef> procDefs = procdefDao.findBy("key", procDefKey);
		Page<Task> tasks = taskDao.findUserTasksByProcDef(procDefs, sso,page);
		return tasks.getResult();
	}
	/**
	 * This is the unpaged overload: the same Procdef lookup, but the DAO returns the whole list.
	 */
	@Transactional(readOnly = true)
	public List<Task> getUserTasksByProcDef(String procDefKey,String sso){
		List<Procdef> procDefs = procdefDao.findBy("key", procDefKey);
		return taskDao.findUserTasksByProcDef(procDefs, sso);
	}
	
	
}
