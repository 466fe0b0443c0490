/*
 * Wraps DefinitionDao so each Definition read runs in a read-only Spring transaction, and each
 * save or delete runs in the read-write one that the class annotation declares.
 */
package com.bramemex.genpact.rp.service;

import com.bramemex.genpact.rp.persistence.dao.DefinitionDao;
import com.bramemex.genpact.rp.persistence.entity.Definition;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 定义Definition的Service类
 * 
 *
 */
@Service
@Transactional
public class DefinitionManager {

	@Autowired
	private DefinitionDao definitionDao;

	@Transactional(readOnly = true)
	public Definition getDefinition(Integer id) {
		return definitionDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Definition> getAllDefinition() {
		return definitionDao.getAll();
	}

	@Transactional(readOnly = true)
	public Page<Definition> search(Page<Definition> page,
			List<PropertyFilter> filters) {
		// The page is both input and output: its paging settings pick the slice, and findPage
		// writes the results and total count back into it.
		return definitionDao.findPage(page, filters);
	}

	public void saveDefinition(Definition definition) {
		definitionDao.save(definition);
	}

	public void deleteDefinition(Integer id) {
		definitionDao.delete(id);
	}

}
