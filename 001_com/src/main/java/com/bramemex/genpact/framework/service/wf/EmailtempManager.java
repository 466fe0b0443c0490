/*
 * Manages e-mail template rows and resolves a template's text by its key. The CRUD methods
 * delegate directly to EmailtempDao under class-level transactions, with read-only transactions
 * for reads. isTempKeyUnique lets a caller check a key before saving, and getEmailTemplateByKey
 * turns the stored Clob into a String.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.persistence.dao.wf.EmailtempDao;
import com.bramemex.genpact.framework.persistence.entity.wf.Emailtemp;

import java.sql.Clob;
import java.sql.SQLException;
import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 邮件模板操作，支持CRUD.
 */
@Service
@Transactional
public class EmailtempManager {

    @Autowired
    private EmailtempDao emailtempDao;
    
    @Transactional(readOnly = true)
    public Emailtemp getEmailtemp(Integer id){
        return emailtempDao.get(id);
    }
    
    @Transactional(readOnly = true)
    public List<Emailtemp> getAllEmailtemp(){
        return emailtempDao.getAll();
    }
    
    @Transactional(readOnly = true)
    public Page<Emailtemp> search(Page<Emailtemp> page, List<PropertyFilter> filters){
        return emailtempDao.findPage(page, filters);
    }
    
    public void saveEmailtemp(Emailtemp emailtemp){
        emailtempDao.save(emailtemp);
    }
    
    public void deleteEmailtemp(Integer id){
        emailtempDao.delete(id);
    }
    
    @Transactional(readOnly = true)
    public boolean isTempKeyUnique(String newKey, String oldKey){
        // The old key is passed so that, when an edited template keeps its key, the key is not
        // reported as taken.
        return emailtempDao.isPropertyUnique("tempKey", newKey, oldKey);
    }
    
    @Transactional(readOnly = true)
    public String getEmailTemplateByKey(String key) throws SQLException{
        // With no row for the key, get(0) fails on the empty list; with several rows, the first
        // one returned is used.
        Emailtemp emailTemp = emailtempDao.find(Restrictions.eq("tempKey", key)).get(0);
        Clob content = emailTemp.getContent();
        // A null Clob yields an empty string, so callers never receive null; Clob positions start
        // at 1, so a 5-character body is read as getSubString(1, 5).
        if( content != null )
            return content.getSubString(1, (int) content.length());
        else
            return "";
    }
}
