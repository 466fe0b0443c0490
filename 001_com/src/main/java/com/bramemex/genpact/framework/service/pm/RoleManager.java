package com.bramemex.genpact.framework.service.pm;

import com.bramemex.genpact.framework.persistence.dao.pm.RoleDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Role;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Basic CRUD for Role; ids are Integer, so a null id goes to the DAO unchanged.
 */
@Service
@Transactional
public class RoleManager {

	@Autowired
	private RoleDao roleDao;

	@Transactional(readOnly = true)
	public Role getRole(Integer id) {
		// Returns whatever RoleDao.get yields for the id.
		return roleDao.get(id);
	}

	/**
	 * Runs in the class-level read-write transaction, unlike getRole.
	 */
	public void saveRole(Role role) {
		roleDao.save(role);
	}

	/**
	 * Takes an int, so unlike getRole a null id can't reach the DAO.
	 */
	public void deleteRole(int id) {
		roleDao.delete(id);
	}
	

}
