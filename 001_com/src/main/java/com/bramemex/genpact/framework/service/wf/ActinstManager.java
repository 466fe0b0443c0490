/*
 * Exposes Actinst records to callers as a Spring service that reads one by String id, lists all,
 * pages with filters, saves and deletes. Each call goes straight to the injected ActinstDao, and
 * nothing is cached or checked in between. Writes run in the read-write transaction set on the
 * class, and the read methods override it with read-only transactions.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.persistence.dao.wf.ActinstDao;
import com.bramemex.genpact.framework.persistence.entity.wf.Actinst;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 节点操作，支持CRUD.
 */
@Service
@Transactional
public class ActinstManager {

    @Autowired
    private ActinstDao actinstDao;
    
    @Transactional(readOnly = true)
    public Actinst getActinst(String id){
        return actinstDao.get(id);
    }
    
    @Transactional(readOnly = true)
    public List<Actinst> getAllActinst(){
        return actinstDao.getAll();
    }
    
    @Transactional(readOnly = true)
    public Page<Actinst> search(Page<Actinst> page, List<PropertyFilter> filters){
        // The filters become query conditions in the DAO, which fills the given page with the
        // matching rows and returns it.
        return actinstDao.findPage(page, filters);
    }
    
    public void saveActinst(Actinst actinst){
        actinstDao.save(actinst);
    }
    
    public void deleteActinst(String id){
        actinstDao.delete(id);
    }
}
