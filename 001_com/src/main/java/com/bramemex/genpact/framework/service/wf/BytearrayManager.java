/*
 * Serves Bytearray records, keyed by a String id, through read-only lookups and listing and
 * through transactional save and delete. It holds no state beyond the injected BytearrayDao, and
 * each method makes a single DAO call. The read-only setting on the read methods overrides the
 * class-level transaction, so only saveBytearray and deleteBytearray open writable transactions.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.persistence.dao.wf.BytearrayDao;
import com.bramemex.genpact.framework.persistence.entity.wf.Bytearray;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 流程资源字节数组操作，支持CRUD.
 */
@Service
@Transactional
public class BytearrayManager {

    @Autowired
    private BytearrayDao bytearrayDao;
    
    @Transactional(readOnly = true)
    public Bytearray getBytearray(String id){
        return bytearrayDao.get(id);
    }
    
    @Transactional(readOnly = true)
    public List<Bytearray> getAllBytearray(){
        return bytearrayDao.getAll();
    }
    
    @Transactional(readOnly = true)
    public Page<Bytearray> search(Page<Bytearray> page, List<PropertyFilter> filters){
        // Paging and filtering both happen in the DAO, and the page passed in is returned with its
        // results.
        return bytearrayDao.findPage(page, filters);
    }
    
    public void saveBytearray(Bytearray bytearray){
        bytearrayDao.save(bytearray);
    }
    
    public void deleteBytearray(String id){
        bytearrayDao.delete(id);
    }
}
