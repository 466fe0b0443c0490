/*
 * Struts 2 action under /genpact/authorization that opens the Authorization query and edit JSPs
 * and answers data requests with JSON. forQuery, forInsert and forUpdate only return result names,
 * which @Results maps to views. search, save and delete write JSON themselves and return null. The
 * id request parameter reaches rpAutId through setId, prepareModel turns it into the model, and
 * save persists that model through AuthorizationManager.
 */
package com.bramemex.genpact.rp.web;

import com.bramemex.genpact.framework.service.exception.ServiceException;
import com.bramemex.genpact.framework.web.SimpleActionSupport;
import com.bramemex.genpact.rp.persistence.entity.Authorization;
import com.bramemex.genpact.rp.service.AuthorizationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.PropertyFilter;
import org.springside.modules.orm.hibernate.HibernateUtils;
import org.springside.modules.web.struts2.Struts2Utils;

/**
 * 用户操作权限Authorization的Action类
 * 
 *
 */

@Namespace("/genpact/authorization")
@Results({ @Result(name = "forQuery", location = "/WEB-INF/content/genpact/rp/AuthorizationQuery.jsp"),
	@Result(name = "forInsert", location = "/WEB-INF/content/genpact/rp/AuthorizationEdit.jsp"),
	@Result(name = "forUpdate", location = "/WEB-INF/content/genpact/rp/AuthorizationEdit.jsp") })
public class AuthorizationAction extends
		SimpleActionSupport<Authorization> {

	private static final Logger logger=Logger.getLogger(AuthorizationAction.class);
	private static final long serialVersionUID = 1L;
	// Null when no id was sent, which makes prepareModel create a new Authorization.
	private Integer rpAutId;
	@Autowired
	private AuthorizationManager authorizationManager;
	private Authorization authorization;

	/**
	 * 从query页面搜索用户操作权限Authorization，返回json
	 */
	public String search() {
		HttpServletRequest request = getRequest();
		Map<String, Object> json = new HashMap<String, Object>();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		// Must run before the search, because findPage reads page number and size from page and
		// writes its results into it.
		initPage(request, page);
		List<PropertyFilter> filters = HibernateUtils
				.buildPropertyFilters(request);
		// The return value is not needed, as the manager fills this same page, and the next line
		// reads it.
		authorizationManager.search(page, filters);
		List<Authorization> authorizations = page.getResult();
		// The loop variable hides the authorization field, which this method leaves untouched.
		for (Authorization authorization : authorizations) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("rpAutId", authorization.getRpAutId());
			row.put("role", authorization.getRole());
			// Stored exactly as the getter returns it, so the JSON holds whatever renderJson makes
			// of that object.
			row.put("definition", authorization.getDefinition());
			rows.add(row);
		}
		json.put("rows", rows);
		// total counts every match, not this page's rows: with 45 matches at 20 per page, page 3
		// yields 5 rows but total 45.
		json.put("total", page.getTotalCount());
		Struts2Utils.renderJson(json);
		// Null tells Struts to render no result, since renderJson has already written the
		// response.
		return null;
	}

	/**
	 * 从edit页面保存对象，返回json
	 */
	public String save() {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			// getModel is the instance that prepareModel picked, so with an id this updates the
			// loaded row, and without one it inserts a new row.
			authorizationManager.saveAuthorization(getModel());
			result.put("success", true);
			result.put("message", getText("message.common.save.success"));

		} catch (Exception e) {
			logger.error(e.getMessage());
			result.put("success", false);
			result.put("message", getText("message.common.save.failure"));
		}
		Struts2Utils.renderJson(result);
		return null;
	}

	/**
	 * 从query页面删除对象，返回json
	 */
	public String delete() {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			authorizationManager.deleteAuthorization(rpAutId);
			result.put("success", true);
			result.put("message", getText("message.sm.server.delete.success"));

		} catch (ServiceException e) {
			logger.error(e.getMessage());
			result.put("success", false);
			result.put("message",
					getText("message.sm.server.delete.failure"));
		}
		Struts2Utils.renderJson(result);
		return null;
	}

	/**
	 * 转到query页面
	 */
	public String forQuery() {
		return "forQuery";
	}

	/**
	 * 转到update页面
	 */
	public String forUpdate() {
		return "forUpdate";
	}

	/**
	 * 转到insert页面
	 */
	public String forInsert() {
		return "forInsert";
	}

	@Override
	protected void prepareModel() throws Exception {
		// Example: id=7 loads row 7 through the manager as the model, while no id gives a blank
		// Authorization.
		if (rpAutId != null) {
			authorization = authorizationManager
					.getAuthorization(rpAutId);
		} else {
			authorization = new Authorization();
		}
	}

	@Override
	public Authorization getModel() {
		return authorization;
	}

	public Integer getrpAutId() {
		return rpAutId;
	}

	// Named setId, so an id request parameter fills rpAutId.
	public void setId(Integer rpAutId) {
		this.rpAutId = rpAutId;
	}

}
