/*
 * Basic create, read and delete for Userorg links between users and organizations, each a single
 * UserorgDao call in a Spring transaction, with reads marked read-only.
 */
package com.bramemex.genpact.framework.service.pm;

import com.bramemex.genpact.framework.persistence.dao.pm.UserorgDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Userorg;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UserorgManager {

	@Autowired
	private UserorgDao userorgDao;
	
	@Transactional(readOnly = true)
	public Userorg getUserorg(int id){
		return userorgDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Userorg> getAllUserorg(){
		return userorgDao.getAll();
	}

	public void saveUserorg(Userorg userorg){
		userorgDao.save(userorg);
	}

	public void deleteUserorg(int id){
		// Deletes by primary key; UserorgService adds a delete that takes a user instead.
		userorgDao.delete(id);
	}

}
