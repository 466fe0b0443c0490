/*
 * Struts 2 action under /genpact/definition that serves the Definition query and edit JSPs and
 * answers save, delete and search requests with JSON. Navigation methods return result names that
 * @Results maps to views. The JSON methods render the response themselves and return null. setId
 * takes the id parameter into rpDefId, and prepareModel turns that into the model that save
 * persists through DefinitionManager.
 */
package com.bramemex.genpact.rp.web;

import com.bramemex.genpact.framework.service.exception.ServiceException;
import com.bramemex.genpact.framework.web.SimpleActionSupport;
import com.bramemex.genpact.rp.persistence.entity.Definition;
import com.bramemex.genpact.rp.service.DefinitionManager;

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
 * 定义Definition的Action类
 * 
 *
 */
@Namespace("/genpact/definition")
@Results({ @Result(name = "forQuery", location = "/WEB-INF/content/genpact/rp/DefinitionQuery.jsp"),
	@Result(name = "forInsert", location = "/WEB-INF/content/genpact/rp/DefinitionEdit.jsp"),
	@Result(name = "forUpdate", location = "/WEB-INF/content/genpact/rp/DefinitionEdit.jsp") })
public class DefinitionAction extends
		SimpleActionSupport<Definition> {

	private static final Logger logger=Logger.getLogger(DefinitionAction.class);
	private static final long serialVersionUID = 1L;
	// Null when no id was sent, so prepareModel builds a new Definition and save inserts rather
	// than updates.
	private Integer rpDefId;
	@Autowired
	private DefinitionManager definitionManager;
	private Definition definition;

	/**
	 * 从query页面搜索定义Definition，返回json
	 */
	public String search() {
		HttpServletRequest request = getRequest();
		Map<String, Object> json = new HashMap<String, Object>();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		// Runs first because the search reads paging settings from page and writes its results
		// into the same object.
		initPage(request, page);
		List<PropertyFilter> filters = HibernateUtils
				.buildPropertyFilters(request);
		// The return value goes unused; the results are read back from page below.
		definitionManager.search(page, filters);
		List<Definition> definitions = page.getResult();
		for (Definition definition : definitions) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("rpDefId", definition.getRpDefId());
			row.put("name", definition.getName());
			row.put("businessKey", definition.getBusinessKey());
			row.put("templateName", definition.getTemplateName());
			row.put("remark", definition.getRemark());
			// Both collections go into the row as returned, so the JSON carries whatever
			// renderJson produces for them.
			row.put("parameters", definition.getParameters());
			row.put("authorizations", definition.getAuthorizations());
			rows.add(row);
		}
		json.put("rows", rows);
		// total is the full match count, not this page's size: with 45 matches at 20 per page,
		// page 3 has 5 rows and total is 45.
		json.put("total", page.getTotalCount());
		Struts2Utils.renderJson(json);
		return null;
	}

	/**
	 * 从edit页面保存对象，返回json
	 */
	public String save() {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			// The model comes from prepareModel, so a loaded Definition is updated and a new one
			// is inserted.
			definitionManager.saveDefinition(getModel());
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
			definitionManager.deleteDefinition(rpDefId);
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
		// Example: id=12 makes the stored Definition 12 the model, while no id makes an empty
		// Definition the model.
		if (rpDefId != null) {
			definition = definitionManager.getDefinition(rpDefId);
		} else {
			definition = new Definition();
		}
	}

	@Override
	public Definition getModel() {
		return definition;
	}

	public Integer getrpDefId() {
		return rpDefId;
	}

	// An id request parameter lands in rpDefId through this setter.
	public void setId(Integer rpDefId) {
		this.rpDefId = rpDefId;
	}

}
