/*
 * Provides plain CRUD and paged PropertyFilter search over Procvaraible rows, each call passed
 * straight to ProcvaraibleDao. Reads run in read-only transactions and writes run in the
 * class-level transaction.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.persistence.dao.wf.ProcvaraibleDao;
import com.bramemex.genpact.framework.persistence.entity.wf.Procvaraible;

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
public class ProcvaraibleManager {

	@Autowired
	private ProcvaraibleDao procvaraibleDao;

	@Transactional(readOnly = true)
	public Procvaraible getProcvaraible(Integer id) {
		return procvaraibleDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Procvaraible> getAllProcvaraible() {
		return procvaraibleDao.getAll();
	}

	/**
	 * The paging settings and the results both travel in page, which findPage fills from the
	 * filters.
	 */
	@Transactional(readOnly = true)
	public Page<Procvaraible> search(Page<Procvaraible> page, List<PropertyFilter> filters) {
		return procvaraibleDao.findPage(page, filters);
	}

	public void saveProcvaraible(Procvaraible procvaraible) {
		procvaraibleDao.save(procvaraible);
	}
	
	/**
	 * The row is removed by its Integer id; what happens when no row has that id is left to the
	 * DAO.
	 */
	public void deleteProcvaraible(Integer id) {
		procvaraibleDao.delete(id);
	}
}
