/*
 * Wraps ModuleDao in Spring transactions: reads by id and of all records run read-only, while
 * saving and deleting by id use the class-level read-write transaction.
 */
package com.bramemex.genpact.framework.service.pm;

import com.bramemex.genpact.framework.persistence.dao.pm.ModuleDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Module;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ModuleManager {

	@Autowired
	private ModuleDao moduleDao;

	@Transactional(readOnly = true)
	public Module getModule(Integer id) {
		return moduleDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Module> getAllModule() {
		return moduleDao.getAll();
	}

	public void saveModule(Module module) {
		moduleDao.save(module);
	}

	public void deleteModule(Integer id) {
		moduleDao.delete(id);
	}
	

}
