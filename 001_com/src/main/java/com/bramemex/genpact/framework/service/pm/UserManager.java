package com.bramemex.genpact.framework.service.pm;

import com.bramemex.genpact.framework.persistence.dao.pm.UserDao;
import com.bramemex.genpact.framework.persistence.entity.pm.User;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Basic CRUD for User; ids are Integer, so a null id goes to the DAO unchanged.
 */
@Service
@Transactional
public class UserManager {

	@Autowired
	private UserDao userDao;

	@Transactional(readOnly = true)
	public User getUser(Integer id) {
		// Returns whatever UserDao.get yields for the id.
		return userDao.get(id);
	}

	/**
	 * Read-only transaction. It loads every User row at once, with no paging.
	 */
	@Transactional(readOnly = true)
	public List<User> getAllUser() {
		return userDao.getAll();
	}

	public void saveUser(User user) {
		userDao.save(user);
	}

	

}
