/*
 * Wraps DeploymentDao so that other code reaches Deployment rows through a transactional Spring
 * service instead of the DAO. Lookups, listing and filtered paging use read-only transactions.
 * Saving and deleting inherit the read-write transaction declared on the class. Each method is a
 * one-call delegation, and ids are Strings.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.persistence.dao.wf.DeploymentDao;
import com.bramemex.genpact.framework.persistence.entity.wf.Deployment;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 流程部署服务操作，支持CRUD.
 */
@Service
@Transactional
public class DeploymentManager {

    @Autowired
    private DeploymentDao deploymentDao;
    
    @Transactional(readOnly = true)
    public Deployment getDeployment(String id){
        return deploymentDao.get(id);
    }
    
    @Transactional(readOnly = true)
    public List<Deployment> getAllDeployment(){
        return deploymentDao.getAll();
    }
    
    @Transactional(readOnly = true)
    public Page<Deployment> search(Page<Deployment> page, List<PropertyFilter> filters){
        // The filters narrow the rows, and the page supplied by the caller is returned with the
        // matching slice and its paging data.
        return deploymentDao.findPage(page, filters);
    }
    
    public void saveDeployment(Deployment deployment){
        deploymentDao.save(deployment);
    }
    
    public void deleteDeployment(String id){
        deploymentDao.delete(id);
    }
}
