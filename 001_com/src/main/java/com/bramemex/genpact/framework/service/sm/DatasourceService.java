/*
 * Adds a paged, filtered Datasource search on top of the CRUD in DatasourceManager, and runs it as
 * a read-only transaction.
 */
package com.bramemex.genpact.framework.service.sm;

import com.bramemex.genpact.framework.persistence.dao.sm.DatasourceDao;
import com.bramemex.genpact.framework.persistence.entity.sm.Datasource;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class DatasourceService extends DatasourceManager {
	/**
	 * Spring injects this field apart from the parent's private one, so each class reads through
	 * its own reference.
	 */
	@Autowired
	private DatasourceDao datasourceDao;

	@Transactional(readOnly = true)
	public Page<Datasource> searchAllDataSource(Page<Datasource> page, List<PropertyFilter> filters) {
		return datasourceDao.findPage(page, filters);
	}

}
