/*
 * Abstract base for workflow actions that turns a list of process variable definitions into a
 * name-to-value map. Each variable's value is looked up by name in its scope, falls back to the
 * definition's default, and is then converted to the declared type. performTask returns null here
 * and is meant to be overridden.
 */
package com.bramemex.genpact.framework.web.wf;

import com.bramemex.genpact.framework.persistence.entity.wf.Procvaraible;
import com.bramemex.genpact.framework.tools.other.JavaTypeConverter;
import com.bramemex.genpact.framework.web.SimpleActionSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public abstract class WorkflowActionSupport<T> extends SimpleActionSupport<T> {
	private static final long serialVersionUID = 1L;
	
	private String bizKey;
	private String applicantSSO;
	
	public String performTask() throws Exception {
		return null;
	}
	
	protected Map<String, Object> populateWorkflowVariables(List<Procvaraible> variables) {
		Map<String, Object> vs = new HashMap<String, Object>();
		for (Procvaraible variable : variables) {
			String name = variable.getName();
			String scope = variable.getScope();
			String type = variable.getType();
			String defaultValue = variable.getDefaultValue();
			Object value = getValueOfProcVariable(name, scope, defaultValue);
			value = convertValueOfProcVariable(value, type);
			// Variables sharing a name overwrite each other, so the last one in the list wins.
			vs.put(name, value);
		}
		
		return vs;
	}
	
	private Object getValueOfProcVariable(String name, String scope, String defaultValue) {
		Object value = null;
		// Scope matching ignores case; a null or unknown scope falls through to the request
		// lookup.
		if ("request".equalsIgnoreCase(scope)) {
			value = getParamValueFromRequest(name, defaultValue);
		} else if ("session".equalsIgnoreCase(scope)) {
			value = getParamValueFromSession(name, defaultValue);
		} else if ("application".equalsIgnoreCase(scope)) {
			value = getParamValueFromApplication(name, defaultValue);
		} else {
			value = getParamValueFromRequest(name, defaultValue);
		}
		
		return value;
	}
	
	private Object getParamValueFromRequest(String param, String defaultValue) {
		// A non-blank parameter wins; a blank one such as "  " falls through to the request
		// attribute and then to the default.
		if (!StringUtils.isBlank(getRequest().getParameter(param))) {
			return getRequest().getParameter(param);
		}
		
		if (getRequest().getAttribute(param) != null) {
			return getRequest().getAttribute(param);
		}
		
		return defaultValue;
	}
	
	private Object getParamValueFromSession(String param, String defaultValue) {
		Object value = getSession().getAttribute(param);
		if (value != null) {
			return value;
		}
		
		return defaultValue;
	}
	
	private Object getParamValueFromApplication(String param, String defaultValue) {
		// Application scope is reached through the request's session, which the servlet API
		// creates if none exists yet.
		Object value = getRequest().getSession().getServletContext().getAttribute(param);
		if (value != null) {
			return value;
		}
		
		return defaultValue;
	}
	
	private Object convertValueOfProcVariable(Object value, String type) {
		return JavaTypeConverter.convertValue(value, type);
	}

	public String getApplicantSSO() {
		return applicantSSO;
	}

	public void setApplicantSSO(String applicantSSO) {
		this.applicantSSO = applicantSSO;
	}
	
}
