/*
 * Gives Bizprocmap records the same service layer as the other workflow managers, but keys them by
 * an Integer id. Reads run read-only, while save and delete use the class-wide read-write
 * transaction. Each method passes its arguments unchanged to BizprocmapDao, so lookup, paging and
 * persistence rules are whatever that DAO applies.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.persistence.dao.wf.BizprocmapDao;
import com.bramemex.genpact.framework.persistence.entity.wf.Bizprocmap;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 业务流程关联操作，支持CRUD.
 */
@Service
@Transactional
public class BizprocmapManager {

    @Autowired
    private BizprocmapDao bizprocmapDao;
    
    @Transactional(readOnly = true)
    public Bizprocmap getBizprocmap(Integer id){
        return bizprocmapDao.get(id);
    }
    
    @Transactional(readOnly = true)
    public List<Bizprocmap> getAllBizprocmap(){
        return bizprocmapDao.getAll();
    }
    
    @Transactional(readOnly = true)
    public Page<Bizprocmap> search(Page<Bizprocmap> page, List<PropertyFilter> filters){
        // The page object carries the paging settings in and comes back holding the matching rows.
        return bizprocmapDao.findPage(page, filters);
    }
    
    public void saveBizprocmap(Bizprocmap bizprocmap){
        bizprocmapDao.save(bizprocmap);
    }
    
    public void deleteBizprocmap(Integer id){
        bizprocmapDao.delete(id);
    }
}
