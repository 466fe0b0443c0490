package com.bramemex.genpact.framework.web.pm;

import com.bramemex.genpact.framework.common.utils.PasswordUtil;
import com.bramemex.genpact.framework.persistence.entity.pm.Group;
import com.bramemex.genpact.framework.persistence.entity.pm.Module;
import com.bramemex.genpact.framework.persistence.entity.pm.Role;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.service.pm.GroupService;
import com.bramemex.genpact.framework.service.pm.ModuleService;
import com.bramemex.genpact.framework.service.pm.RoleService;
import com.bramemex.genpact.framework.service.pm.UserService;
import com.bramemex.genpact.framework.web.ActionTestSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.opensymphony.xwork2.ActionContext;

import org.codehaus.jackson.map.ObjectMapper;
import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * One action call per request, its JSON reply read back; rows with unique names.
 */
public abstract class PmTestSupport extends ActionTestSupport {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	/** Runs the action on a fresh request with the given name, value, name, value ... parameters. */
	protected String call(String url, String... params) throws Exception {
		initServletMockObjects();
		// a fresh value stack, as every request in the container has: Struts would copy the last
		// request's action and model onto this one
		ActionContext.setContext(null);
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		// one Hibernate session per request, as the OpenSessionInViewFilter of web.xml keeps it
		SessionFactory factory = getBean(SessionFactory.class);
		Session session = SessionFactoryUtils.getSession(factory, true);
		session.setFlushMode(FlushMode.MANUAL);
		TransactionSynchronizationManager.bindResource(factory, new SessionHolder(session));
		try {
			return executeAction(url);
		} finally {
			TransactionSynchronizationManager.unbindResource(factory);
			SessionFactoryUtils.closeSession(session);
		}
	}

	@SuppressWarnings("unchecked")
	protected Map<String, Object> json(String url, String... params) throws Exception {
		return MAPPER.readValue(call(url, params), Map.class);
	}

	@SuppressWarnings("unchecked")
	protected List<Map<String, Object>> rows(String url, String... params) throws Exception {
		return (List<Map<String, Object>>) json(url, params).get("rows");
	}

	@SuppressWarnings("unchecked")
	protected List<Map<String, Object>> array(String url, String... params) throws Exception {
		return MAPPER.readValue(call(url, params), List.class);
	}

	/** The values of one key over the rows. */
	protected static List<Object> column(List<Map<String, Object>> rows, String key) {
		List<Object> values = new ArrayList<Object>();
		for (Map<String, Object> row : rows) {
			values.add(row.get(key));
		}
		return values;
	}

	protected static String unique(String prefix) {
		return prefix + System.nanoTime();
	}

	protected User newUser() {
		User user = new User();
		user.setSso(unique("u"));
		user.setName("Test user");
		user.setUserStatus("1");
		user.setPw(PasswordUtil.encode("secret"));
		getBean(UserService.class).saveUser(user);
		return user;
	}

	protected Role newRole() {
		Role role = new Role();
		role.setName(unique("r"));
		getBean(RoleService.class).saveRole(role);
		return role;
	}

	protected Group newGroup() {
		Group group = new Group();
		group.setName(unique("g"));
		getBean(GroupService.class).saveGroup(group);
		return group;
	}

	protected Module newModule(Integer parentId, String isLeaf) {
		Module module = new Module();
		module.setParentId(parentId);
		module.setName(unique("m"));
		module.setIsLeaf(isLeaf);
		module.setModuleStatus("1");
		module.setOrderNum(99);
		getBean(ModuleService.class).saveModule(module);
		return module;
	}
}
