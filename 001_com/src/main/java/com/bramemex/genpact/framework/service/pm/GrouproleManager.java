/*
 * Wraps GrouproleDao in Spring transactions: reads by id and of all records run read-only, while
 * saving and deleting a group-role link by id use the class-level read-write transaction.
 */
package com.bramemex.genpact.framework.service.pm;

import com.bramemex.genpact.framework.persistence.dao.pm.GrouproleDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Grouprole;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class GrouproleManager {

	@Autowired
	private GrouproleDao grouproleDao;

	@Transactional(readOnly = true)
	public Grouprole getGrouprole(int id) {
		return grouproleDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Grouprole> getAllGrouprole() {
		return grouproleDao.getAll();
	}

	public void saveGrouprole(Grouprole grouprole) {
		grouproleDao.save(grouprole);
	}

	/**
	 * The record is removed by its own id; no other group or role record is touched here.
	 */
	public void deleteGrouprole(int id) {
		grouproleDao.delete(id);
	}
	

}
