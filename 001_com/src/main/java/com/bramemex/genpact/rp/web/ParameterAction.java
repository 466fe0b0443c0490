/*
 * Struts 2 action under /genpact/parameter that serves the Parameter query and edit JSPs and their
 * JSON requests. The three for-methods return result names that @Results maps to JSPs. search,
 * save and delete write JSON directly and return null. setId records the requested id,
 * prepareModel resolves it to a loaded or new Parameter, and save persists that model through
 * ParameterManager.
 */
package com.bramemex.genpact.rp.web;

import com.bramemex.genpact.framework.service.exception.ServiceException;
import com.bramemex.genpact.framework.web.SimpleActionSupport;
import com.bramemex.genpact.rp.persistence.entity.Parameter;
import com.bramemex.genpact.rp.service.ParameterManager;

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
 * 参数Parameter的Action类
 * 
 *
 */
@Namespace("/genpact/parameter")
@Results({ @Result(name = "forQuery", location = "/WEB-INF/content/genpact/rp/ParameterQuery.jsp"),
	@Result(name = "forInsert", location = "/WEB-INF/content/genpact/rp/ParameterEdit.jsp"),
	@Result(name = "forUpdate", location = "/WEB-INF/content/genpact/rp/ParameterEdit.jsp") })
public class ParameterAction extends
		SimpleActionSupport<Parameter> {

	private static final Logger logger=Logger.getLogger(ParameterAction.class);
	private static final long serialVersionUID = 1L;
	// When null, prepareModel builds a new Parameter, so a save inserts it.
	private Integer rpParamId;
	@Autowired
	private ParameterManager parameterManager;
	private Parameter parameter;

	/**
	 * 从query页面搜索参数Parameter，返回json
	 */
	public String search() {
		HttpServletRequest request = getRequest();
		Map<String, Object> json = new HashMap<String, Object>();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		// Has to come before the search, which takes paging from page and stores its results
		// there.
		initPage(request, page);
		List<PropertyFilter> filters = HibernateUtils
				.buildPropertyFilters(request);
		// The manager fills this page, so the returned value is not kept.
		parameterManager.search(page, filters);
		List<Parameter> parameters = page.getResult();
		for (Parameter parameter : parameters) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("rpParamId", parameter.getRpParamId());
			// The definition goes in as the getter returns it, and renderJson decides how it
			// appears in the JSON.
			row.put("definition", parameter.getDefinition());
			row.put("name", parameter.getName());
			row.put("expression", parameter.getExpression());
			row.put("type", parameter.getType());
			row.put("remark", parameter.getRemark());
			rows.add(row);
		}
		json.put("rows", rows);
		// Counts all matches, not the rows here: 45 matches at 20 per page means page 3 sends 5
		// rows and total 45.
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
			// The model is the instance from prepareModel: a loaded Parameter is updated, and a
			// new one is inserted.
			parameterManager.saveParameter(getModel());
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
			parameterManager.deleteParameter(rpParamId);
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
		// Insert and update both map to ParameterEdit.jsp; only the query result uses
		// ParameterQuery.jsp.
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
		// Example: id=9 makes stored Parameter 9 the model, while no id makes an empty Parameter
		// the model.
		if (rpParamId != null) {
			parameter = parameterManager.getParameter(rpParamId);
		} else {
			parameter = new Parameter();
		}
	}

	@Override
	public Parameter getModel() {
		return parameter;
	}

	public Integer getrpParamId() {
		return rpParamId;
	}

	// Named setId, so an id request parameter sets rpParamId.
	public void setId(Integer rpParamId) {
		this.rpParamId = rpParamId;
	}

}
