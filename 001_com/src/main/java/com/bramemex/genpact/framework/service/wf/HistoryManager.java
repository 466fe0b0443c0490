/*
 * Handles workflow History rows keyed by int ids, with generic CRUD and paging plus a paged search
 * limited to one process instance. All access goes through HistoryDao. Reads are read-only, and
 * save and delete use the class-wide read-write transaction.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.persistence.dao.wf.HistoryDao;
import com.bramemex.genpact.framework.persistence.entity.wf.History;

import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 工作流历史服务操作，支持CRUD.
 */
@Service
@Transactional
public class HistoryManager {

    @Autowired
    private HistoryDao historyDao;
    
    @Transactional(readOnly = true)
    public History getHistory(int id){
        // The int id is boxed for the DAO lookup.
        return historyDao.get(id);
    }
    
    @Transactional(readOnly = true)
    public List<History> getAllHistory(){
        return historyDao.getAll();
    }
    
    @Transactional(readOnly = true)
    public Page<History> search(Page<History> page, List<PropertyFilter> filters){
        return historyDao.findPage(page, filters);
    }
    
    @Transactional(readOnly = true)
    public Page<History> search(Page<History> page, String instanceId){
        // This overload filters on an exact procInstId match, for example every history row of
        // instance "42" a page at a time, instead of taking a PropertyFilter list.
        return historyDao.findPage(page, Restrictions.eq("procInstId",instanceId));    
    }
    
    public void saveHistory(History history){
        historyDao.save(history);
    }
    
    public void deleteHistory(int id){
        historyDao.delete(id);
    }
}
