/*
 * Thin transactional wrapper over OrganizationDao: get by id and list all run read-only, while
 * save and delete by id run in the class-level writable transaction without checks.
 */
package com.bramemex.genpact.framework.service.pm;

import com.bramemex.genpact.framework.persistence.dao.pm.OrganizationDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Organization;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * OrganizationService extends this class and adds the parent-child lookups.
 */
@Service
@Transactional
public class OrganizationManager {

	@Autowired
	private OrganizationDao organizationDao;

	@Transactional(readOnly = true)
	public Organization getOrganization(int id) {
		return organizationDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Organization> getAllOrganization() {
		return organizationDao.getAll();
	}

	public void saveOrganization(Organization organization) {
		organizationDao.save(organization);
	}

	public void deleteOrganization(int id) {
		organizationDao.delete(id);
	}
	
}
