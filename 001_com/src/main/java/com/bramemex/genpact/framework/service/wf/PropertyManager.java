/*
 * Provides plain CRUD and paged PropertyFilter search over Property rows, each passed straight to
 * PropertyDao. Properties are keyed by String id, and the write methods run in the class-level
 * read-write transaction.
 */
package com.bramemex.genpact.framework.service.wf;

import com.bramemex.genpact.framework.persistence.dao.wf.PropertyDao;
import com.bramemex.genpact.framework.persistence.entity.wf.Property;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

//Spring Bean的标识.
@Service
// 默认将类中的所有public 函数纳入事务管理.
@Transactional
public class PropertyManager {

	@Autowired
	private PropertyDao propertyDao;

	@Transactional(readOnly = true)
	public Property getProperty(String id) {
		return propertyDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Property> getAllProperty() {
		return propertyDao.getAll();
	}

	/**
	 * findPage applies the filters and fills the given page with one page of matching Property
	 * rows.
	 */
	@Transactional(readOnly = true)
	public Page<Property> search(Page<Property> page, List<PropertyFilter> filters) {
		return propertyDao.findPage(page, filters);
	}

	public void saveProperty(Property property) {
		propertyDao.save(property);
	}

	public void deleteProperty(String id) {
		propertyDao.delete(id);
	}
}
