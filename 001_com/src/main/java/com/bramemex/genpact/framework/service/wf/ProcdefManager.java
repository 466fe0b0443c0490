/*
 * Gives Procdef table rows, keyed by String ids, plain transactional CRUD and paging through
 * ProcdefDao. Reads run read-only, and save and delete use the class-level read-write transaction.
 * ProcdefService extends this class, so its engine-backed methods sit alongside these table-level
 * operations.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.persistence.dao.wf.ProcdefDao;
import com.bramemex.genpact.framework.persistence.entity.wf.Procdef;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 流程定义，支持CRUD.
 * 
 */
@Service
@Transactional
public class ProcdefManager {

    @Autowired
    private ProcdefDao procdefDao;
    
    @Transactional(readOnly = true)
    public Procdef getProcdef(String id){
        return procdefDao.get(id);
    }
    
    @Transactional(readOnly = true)
    public List<Procdef> getAllProcdef(){
        return procdefDao.getAll();
    }
    
    @Transactional(readOnly = true)
    public Page<Procdef> search(Page<Procdef> page, List<PropertyFilter> filters){
        // The page sent in is returned with the rows that match the filters.
        return procdefDao.findPage(page, filters);
    }
    
    public void saveProcdef(Procdef procdef){
        procdefDao.save(procdef);
    }
    
    public void deleteProcdef(String id){
        procdefDao.delete(id);
    }
    
}
