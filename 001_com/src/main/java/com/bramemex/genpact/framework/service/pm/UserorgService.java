/*
 * Adds and removes user-organization links on top of the Userorg create, read and delete methods
 * it inherits. A link is one Userorg row pairing a user with an organization, and
 * UserService.getOrgByUser reads it back through findUnique. Clearing the old links with
 * deleteUserorg before calling saveUserorg leaves the user with only the new link.
 */
package com.bramemex.genpact.framework.service.pm;

import com.bramemex.genpact.framework.persistence.dao.pm.UserorgDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Organization;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.persistence.entity.pm.Userorg;

import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UserorgService extends UserorgManager{

	@Autowired
	private UserorgDao userorgDao;
	
	/**
	 * Deletes every Userorg row for the user; a user with no links is left unchanged.
	 */
	public void deleteUserorg(User user){
		List<Userorg> uos = userorgDao.find(Restrictions.eq("user", user));
		for (Userorg uo : uos){
			userorgDao.delete(uo);
		}
	}
	/**
	 * Each call inserts a new row, and earlier links for the user stay unless deleteUserorg ran
	 * first.
	 */
	public void saveUserorg(Organization organization, User user){
		Userorg uo = new Userorg();
		uo.setOrganization(organization);
		uo.setUser(user);
		userorgDao.save(uo);
	}
}
