/*
 * Basic create, read and delete for Userrole rows, each forwarding to UserroleDao in a Spring
 * transaction, with the two reads marked read-only.
 */
package com.bramemex.genpact.framework.service.pm;

import com.bramemex.genpact.framework.persistence.dao.pm.UserroleDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Userrole;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UserroleManager {

	@Autowired
	private UserroleDao userroleDao;
	
	@Transactional(readOnly = true)
	public Userrole getUserrole(int id){
		return userroleDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Userrole> getAllUserrole(){
		return userroleDao.getAll();
	}

	/**
	 * Saves the row as given; unlike RoleService.addUsers, no check for an existing role-user pair
	 * is made here.
	 */
	public void saveUserrole(Userrole userrole){
		userroleDao.save(userrole);
	}

	public void deleteUserrole(int id){
		userroleDao.delete(id);
	}

}
