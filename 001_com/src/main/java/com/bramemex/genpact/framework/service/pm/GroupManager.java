/*
 * Wraps GroupDao in Spring transactions: reads by id and of all records run read-only, while
 * saving and deleting by id use the class-level read-write transaction. GroupService extends it
 * with membership operations.
 */
package com.bramemex.genpact.framework.service.pm;

import com.bramemex.genpact.framework.persistence.dao.pm.GroupDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Group;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class GroupManager {

	@Autowired
	private GroupDao groupDao;

	@Transactional(readOnly = true)
	public Group getGroup(int id) {
		return groupDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Group> getAllGroup() {
		return groupDao.getAll();
	}

	public void saveGroup(Group group) {
		groupDao.save(group);
	}

	public void deleteGroup(int id) {
		groupDao.delete(id);
	}
	

}
