/*
 * Wraps DatasourceDao with get, list, save and delete calls for Datasource entities; Spring runs
 * each public method in a transaction, read-only for the lookups.
 */
package com.bramemex.genpact.framework.service.sm;

import com.bramemex.genpact.framework.persistence.dao.sm.DatasourceDao;
import com.bramemex.genpact.framework.persistence.entity.sm.Datasource;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class DatasourceManager {

	@Autowired
	private DatasourceDao datasourceDao;
	
	@Transactional(readOnly = true)
	public Datasource getDatasource(int id) {
		return datasourceDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Datasource> getAllDatasource() {
		return datasourceDao.getAll();
	}

	/**
	 * Writes run in the writable class-level transaction, so an unchecked exception from the DAO
	 * undoes them.
	 */
	public void saveDatasource(Datasource entity) {
		datasourceDao.save(entity);
	}

	public void deleteDatasource(int id) {
		datasourceDao.delete(id);
	}

}
