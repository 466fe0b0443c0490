/*
 * Serves Procinst rows through a transactional Spring service that delegates every operation to
 * ProcinstDao. Single lookup, full listing and filtered paging run read-only. Save and delete run
 * in the class-level read-write transaction. Ids are Strings, and no checks or conversions happen
 * before the DAO call.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.persistence.dao.wf.ProcinstDao;
import com.bramemex.genpact.framework.persistence.entity.wf.Procinst;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 流程实例服务操作，支持CRUD.
 */
@Service
@Transactional
public class ProcinstManager {

    @Autowired
    private ProcinstDao procinstDao;
    
    @Transactional(readOnly = true)
    public Procinst getProcinst(String id){
        return procinstDao.get(id);
    }
    
    @Transactional(readOnly = true)
    public List<Procinst> getAllProcinst(){
        return procinstDao.getAll();
    }
    
    @Transactional(readOnly = true)
    public Page<Procinst> search(Page<Procinst> page, List<PropertyFilter> filters){
        // The DAO applies the filters, fills the given page with the matching rows and returns it.
        return procinstDao.findPage(page, filters);
    }
    
    public void saveProcinst(Procinst procinst){
        procinstDao.save(procinst);
    }
    
    public void deleteProcinst(String id){
        procinstDao.delete(id);
    }
}
