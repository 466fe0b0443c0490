/*
 * Thin transactional wrapper over PrivilegeDao: get by id and list all run read-only, while save
 * and delete by id run in the class-level writable transaction, with no checks of their own.
 */
package com.bramemex.genpact.framework.service.pm;

import com.bramemex.genpact.framework.persistence.dao.pm.PrivilegeDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Privilege;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class PrivilegeManager {

	@Autowired
	private PrivilegeDao privilegeDao;
	
	@Transactional(readOnly=true)
	public Privilege getPrivilege(int id){
		return privilegeDao.get(id);
	}
	@Transactional(readOnly=true)
	public List<Privilege> getAllPrivilege(){
		return privilegeDao.getAll();
	}
	
	/**
	 * Passes the privilege straight to the DAO. ModuleService's grant methods save privileges
	 * through PrivilegeDao directly, not through this class.
	 */
	public void savePrivilege(Privilege privilege){
		privilegeDao.save(privilege);
	}
	
	public void deletePrivilege(int id){
		privilegeDao.delete(id);
	}
}
