/*
 * Finds users holding privileges on a module through HQL joins from Function to privilege with
 * type '1', both as a page and as a per-user count.
 */
package com.bramemex.genpact.framework.persistence.dao.pm;

import com.bramemex.genpact.framework.persistence.entity.pm.Module;
import com.bramemex.genpact.framework.persistence.entity.pm.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.hibernate.HibernateDao;
import org.springside.modules.orm.jdbc.SqlBuilder;

@Repository
public class UserDao extends HibernateDao<User, Integer> {

	private final String HQL_SEARCH_AUTHORIZED_USERS_BY_MODULE = "select pp.user from Function ff "
			+ "left join ff.privilege pp where ff.module=:module and pp.type='1'";

	private final String HQL_SEARCH_AUTHORIZED_USER_BY_MODULE = "select pp.user from Function ff "
			+ "left join ff.privilege pp where ff.module=:module and pp.user=:user and pp.type='1'";

	/*
	 * 只生成动态语句，尚未执行查询，始终返回 null
	 */
	public List<User> searchUserByGroup(Map<String, ?> conditions) {
		SqlBuilder.getSql("", conditions);
		return null;
	}

	/**
	 * Puts the module into the caller's conditions map, overwriting any "module" key, before
	 * paging with the map entries as named parameters.
	 */
	public Page<User> findUserByModule(Module module, Page<User> page,
			Map<String, Object> conditions) {
		conditions.put("module", module);
		return this.findPage(page, HQL_SEARCH_AUTHORIZED_USERS_BY_MODULE,
				conditions);
	}

	/**
	 * A fresh map holds both parameters. A count above zero means the user has at least one
	 * matching privilege row for the module.
	 */
	public long countUserByUserAndModule(Module module, User user) {
		Map<String, Object> conditions = new HashMap<String, Object>();
		conditions.put("module", module);
		conditions.put("user", user);
		return this.countHqlResult(HQL_SEARCH_AUTHORIZED_USER_BY_MODULE,
				conditions);
	}
}
