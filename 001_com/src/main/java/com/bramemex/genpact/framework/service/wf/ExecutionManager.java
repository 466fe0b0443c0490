/*
 * Gives Execution rows, keyed by String ids, a Spring service layer for single lookup, full
 * listing, filtered paging, saving and deletion. Every method is a single call to ExecutionDao.
 * Reads are marked read-only, and the two write methods run in the read-write transaction that the
 * class annotation supplies.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.persistence.dao.wf.ExecutionDao;
import com.bramemex.genpact.framework.persistence.entity.wf.Execution;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 执行节点服务操作，支持CRUD.
 */
@Service
@Transactional
public class ExecutionManager {

    @Autowired
    private ExecutionDao executionDao;
    
    @Transactional(readOnly = true)
    public Execution getExecution(String id){
        return executionDao.get(id);
    }
    
    @Transactional(readOnly = true)
    public List<Execution> getAllExecution(){
        return executionDao.getAll();
    }
    
    @Transactional(readOnly = true)
    public Page<Execution> search(Page<Execution> page, List<PropertyFilter> filters){
        // The DAO applies the filters and paging and hands back the same page with its results
        // set.
        return executionDao.findPage(page, filters);
    }
    
    public void saveExecution(Execution execution){
        executionDao.save(execution);
    }
    
    public void deleteExecution(String id){
        executionDao.delete(id);
    }
}
