/*
 * Folder service whose methods each make one call to the injected FolderDao. The class-level
 * @Transactional covers the writes, and readOnly = true overrides it for get, getAll and search.
 */
package com.bramemex.genpact.rp.service;

import com.bramemex.genpact.rp.persistence.dao.FolderDao;
import com.bramemex.genpact.rp.persistence.entity.Folder;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 目录Folder的Service类
 * 
 *
 */
@Service
@Transactional
public class FolderManager {

	@Autowired
	private FolderDao folderDao;

	@Transactional(readOnly = true)
	public Folder getFolder(Integer id) {
		return folderDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Folder> getAllFolder() {
		return folderDao.getAll();
	}

	@Transactional(readOnly = true)
	public Page<Folder> search(Page<Folder> page, List<PropertyFilter> filters) {
		return folderDao.findPage(page, filters);
	}

	public void saveFolder(Folder folder) {
		// Inserts a new Folder or updates a loaded one, since springside's save calls
		// saveOrUpdate.
		folderDao.save(folder);
	}

	public void deleteFolder(Integer id) {
		folderDao.delete(id);
	}
}
