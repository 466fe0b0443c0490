/*
 * Basic create, read and delete for Usergroup records, each forwarding to UsergroupDao in a Spring
 * transaction, with the two reads marked read-only.
 */
package com.bramemex.genpact.framework.service.pm;

import com.bramemex.genpact.framework.persistence.dao.pm.UsergroupDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Usergroup;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UsergroupManager {

	@Autowired
	private UsergroupDao usergroupDao;
	
	@Transactional(readOnly = true)
	public Usergroup getUsergroup(int id){
		// Looks up one group by primary key; what an unknown id gives back is decided by
		// UsergroupDao.get.
		return usergroupDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Usergroup> getAllUsergroup(){
		return usergroupDao.getAll();
	}

	public void saveUsergroup(Usergroup usergroup){
		usergroupDao.save(usergroup);
	}

	public void deleteUsergroup(int id){
		usergroupDao.delete(id);
	}

}
