/*
 * Provides transactional CRUD over Detail rows by delegating every call to DetailDao. Read methods
 * declare read-only transactions, which override the class-level read-write default that save and
 * delete rely on. Ids are Strings, and any missing row or failed write is handled by the DAO
 * rather than here.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.persistence.dao.wf.DetailDao;
import com.bramemex.genpact.framework.persistence.entity.wf.Detail;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 明细操作，支持CRUD.
 */
@Service
@Transactional
public class DetailManager {

    @Autowired
    private DetailDao detailDao;
    
    @Transactional(readOnly = true)
    public Detail getDetail(String id){
        return detailDao.get(id);
    }
    
    @Transactional(readOnly = true)
    public List<Detail> getAllDetail(){
        return detailDao.getAll();
    }
    
    @Transactional(readOnly = true)
    public Page<Detail> search(Page<Detail> page, List<PropertyFilter> filters){
        // The given page comes back from the DAO filled with the filtered results.
        return detailDao.findPage(page, filters);
    }
    
    public void saveDetail(Detail detail){
        detailDao.save(detail);
    }
    
    public void deleteDetail(String id){
        detailDao.delete(id);
    }
}
