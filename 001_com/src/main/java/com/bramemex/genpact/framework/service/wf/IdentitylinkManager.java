/*
 * Offers transactional CRUD over Identitylink rows with String ids, delegating each call unchanged
 * to IdentitylinkDao. Lookup, listing and filtered paging run in read-only transactions. Saving
 * and deleting use the read-write transaction set on the class. The service adds no validation, so
 * the DAO decides what happens for missing ids or duplicate rows.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.persistence.dao.wf.IdentitylinkDao;
import com.bramemex.genpact.framework.persistence.entity.wf.Identitylink;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 用户关系操作，支持CRUD.
 */
@Service
@Transactional
public class IdentitylinkManager {

    @Autowired
    private IdentitylinkDao identitylinkDao;
    
    @Transactional(readOnly = true)
    public Identitylink getIdentitylink(String id){
        return identitylinkDao.get(id);
    }
    
    @Transactional(readOnly = true)
    public List<Identitylink> getAllIdentitylink(){
        return identitylinkDao.getAll();
    }
    
    @Transactional(readOnly = true)
    public Page<Identitylink> search(Page<Identitylink> page, List<PropertyFilter> filters){
        // The filters and paging settings go to the DAO together, and the same page returns
        // holding the matching rows.
        return identitylinkDao.findPage(page, filters);
    }
    
    public void saveIdentitylink(Identitylink identitylink){
        identitylinkDao.save(identitylink);
    }
    
    public void deleteIdentitylink(String id){
        identitylinkDao.delete(id);
    }
}
