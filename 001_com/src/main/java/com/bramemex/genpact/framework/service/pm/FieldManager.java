/*
 * Wraps FieldDao in Spring transactions: get by id and list all run read-only, while save and
 * delete by id run in the class-level read-write transaction. FieldService extends it and uses
 * these methods for its batch work.
 */
package com.bramemex.genpact.framework.service.pm;

import com.bramemex.genpact.framework.persistence.dao.pm.FieldDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Field;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class FieldManager {

	@Autowired
	private FieldDao fieldDao;

	@Transactional(readOnly = true)
	public Field getField(int id) {
		return fieldDao.get(id);
	}

	@Transactional(readOnly = true)
	public List<Field> getAllField() {
		return fieldDao.getAll();
	}

	public void saveField(Field field) {
		fieldDao.save(field);
	}

	public void deleteField(int id) {
		fieldDao.delete(id);
	}
	

}
