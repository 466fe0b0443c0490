/*
 * Adds module-aware and batch operations on fields on top of FieldManager. Batch saves, updates
 * and deletes loop over their input and call the inherited single-item methods. All of these run
 * inside one class-level transaction per call. Two read-only checks tell whether a field is tied
 * to a role and whether a role has any privilege of type "1".
 */
package com.bramemex.genpact.framework.service.pm;

import static org.hibernate.criterion.Restrictions.eq;

import com.bramemex.genpact.framework.persistence.dao.pm.FieldDao;
import com.bramemex.genpact.framework.persistence.dao.pm.ModuleDao;
import com.bramemex.genpact.framework.persistence.dao.pm.PrivilegeDao;
import com.bramemex.genpact.framework.persistence.dao.pm.RoleDao;
import com.bramemex.genpact.framework.persistence.entity.pm.Field;
import com.bramemex.genpact.framework.persistence.entity.pm.Module;
import com.bramemex.genpact.framework.persistence.entity.pm.Privilege;
import com.bramemex.genpact.framework.persistence.entity.pm.Role;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class FieldService extends FieldManager {

	@Autowired
	private FieldDao fieldDao;
	
	@Autowired
	private ModuleDao moduleDao;
	
	@Autowired
	private RoleDao roleDao;
	
	@Autowired
	private PrivilegeDao privilegeDao;
	
	@Transactional(readOnly = true)
	public List<Field> getAllFieldsByModule(Module module){
		return fieldDao.findBy("module", module);
	}
	
	/**
	 * The Module is loaded once by moduleId and set on every field in the array before each field
	 * is saved through the inherited saveField.
	 */
	public void batchSaveFields(Field[] fields,Integer moduleId){
		Module module = moduleDao.get(moduleId);
		for (Field field : fields) {
			field.setModule(module);
			this.saveField(field);
		}
	}
	
	/**
	 * Each incoming field supplies only an id and four values: the stored record is loaded by that
	 * id, and only domId, fieldType, name and remark are copied onto it, so its module and other
	 * properties keep their stored values.
	 */
	public void batchUpdateFields(Field[] fields){
		Field oField = null;
		for (Field nfield : fields) {
			oField = this.getField(nfield.getFieldId());
			oField.setDomId(nfield.getDomId());
			oField.setFieldType(nfield.getFieldType());
			oField.setName(nfield.getName());
			oField.setRemark(nfield.getRemark());
			
			this.saveField(oField);
		}
		
	}
	
	public void batchDeleteFields(Integer ids[]){
		for (Integer id : ids) {
			deleteField(id);		
		}
	}

	/**
	 * 判断该角色下是否已存在相关field
	 * @param fieldId
	 * @param role
	 */
	@Transactional(readOnly = true)
	public boolean isExistedRole(int fieldId,Role role) {
		// Any count above zero means at least one match, so a count of 3 returns true and a count
		// of 0 returns false.
		long c = roleDao.countRoleByRoleAndField(fieldDao.get(fieldId), role);
		if (c > 0) return true;
		return false;
	}
	
	/**
	 * 判断role下是否分配了权限的相关field
	 * @param role
	 */
	@Transactional(readOnly = true)
	public boolean isExistedRole(Role role) {
		// Both criteria must hold, so only privileges of this role whose type equals the string
		// "1" are counted.
		List<Privilege> privileges = privilegeDao.find(eq("role",role),eq("type","1"));
		if (privileges.isEmpty()) return false;
		return true;
	}

}
