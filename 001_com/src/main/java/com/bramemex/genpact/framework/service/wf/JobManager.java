/*
 * Wraps JobDao so Job rows can be fetched by String id, listed, paged with filters, saved or
 * deleted inside Spring transactions. Reads override the class default with read-only
 * transactions, and writes keep the read-write one. Each method is a single DAO call.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.persistence.dao.wf.JobDao;
import com.bramemex.genpact.framework.persistence.entity.wf.Job;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 调度器操作，支持CRUD.
 */
@Service
@Transactional
public class JobManager {

    @Autowired
    private JobDao jobDao;
    
    @Transactional(readOnly = true)
    public Job getJob(String id){
        return jobDao.get(id);
    }
    
    @Transactional(readOnly = true)
    public List<Job> getAllJob(){
        return jobDao.getAll();
    }
    
    @Transactional(readOnly = true)
    public Page<Job> search(Page<Job> page, List<PropertyFilter> filters){
        // Returns the caller's page after the DAO has filled it with filtered rows.
        return jobDao.findPage(page, filters);
    }
    
    public void saveJob(Job job){
        jobDao.save(job);
    }
    
    public void deleteJob(String id){
        jobDao.delete(id);
    }
}
