/*
 * Finds roles that hold privileges through Function rows, by module or by field, using HQL joins
 * from Function to its privilege filtered on the privilege type. The count methods let callers
 * test one role against a module or a field, and the name lookup returns a single role.
 */
package com.bramemex.genpact.framework.persistence.dao.pm;

import com.bramemex.genpact.framework.persistence.entity.pm.Field;
import com.bramemex.genpact.framework.persistence.entity.pm.Module;
import com.bramemex.genpact.framework.persistence.entity.pm.Role;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class RoleDao extends HibernateDao<Role, Integer> {

	/**
	 * Function rows with no privilege drop out, because the where clause tests pp.type; the left
	 * join therefore acts like an inner join here.
	 */
	private final String HQL_SEARCH_AUTHORIZED_ROLES_BY_MODULE = "select pp.role from Function ff "
			+ "left join ff.privilege pp where ff.module=:module and pp.type='0'";

	private final String HQL_SEARCH_AUTHORIZED_ROLE_BY_MODULE = "select pp.role from Function ff "
			+ "left join ff.privilege pp where ff.module=:module and pp.role=:role and pp.type='0'";

	private final String HQL_SEARCH_AUTHORIZED_ROLE_BY_FIELD = "select pp.role from Function ff "
			+ "left join ff.privilege pp where ff.field=:field and pp.role=:role and pp.type='1'";

	/**
	 * Writes the module into the caller's map under "module", replacing any value already there,
	 * so the map must be mutable.
	 */
	public Page<Role> findRoleByModule(Module module, Page<Role> page,
			Map<String, Object> conditions) {
		conditions.put("module", module);
		return this.findPage(page, HQL_SEARCH_AUTHORIZED_ROLES_BY_MODULE,
				conditions);
	}

	/**
	 * Counts joined rows, so a result above zero means the role has a type '0' privilege on some
	 * function of the module. The count can exceed one.
	 */
	public long countRoleByRoleAndModule(Module module, Role role) {
		Map<String, Object> conditions = new HashMap<String, Object>();
		conditions.put("module", module);
		conditions.put("role", role);
		return this.countHqlResult(HQL_SEARCH_AUTHORIZED_ROLE_BY_MODULE,
				conditions);
	}

	/*
	 * 根据功能单元判断Role是否可用
	 */
	public long countRoleByRoleAndField(Field field, Role role) {
		Map<String, Object> conditions = new HashMap<String, Object>();
		conditions.put("field", field);
		conditions.put("role", role);
		return this.countHqlResult(HQL_SEARCH_AUTHORIZED_ROLE_BY_FIELD,
				conditions);
	}

	public Role findRoleByName(String roleName) {
		return this.findUnique(Restrictions.eq("name", roleName));
	}
}
