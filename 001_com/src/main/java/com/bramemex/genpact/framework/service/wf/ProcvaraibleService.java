/*
 * Adds to the inherited Procvaraible CRUD a lookup of every variable row whose procId equals a
 * given process definition id.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.persistence.dao.wf.ProcvaraibleDao;
import com.bramemex.genpact.framework.persistence.entity.wf.Procvaraible;

import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

//Spring Bean的标识.
@Service
// 默认将类中的所有public 函数纳入事务管理.
@Transactional
public class ProcvaraibleService extends ProcvaraibleManager {

	/**
	 * This field is injected separately because the superclass's field of the same name is
	 * private.
	 */
	@Autowired
	private ProcvaraibleDao procvaraibleDao; 
	
	public List<Procvaraible> getAllVariablesOfProcDef(String procDefId){
		return procvaraibleDao.find(Restrictions.eq("procId", procDefId));
	}
	
}
