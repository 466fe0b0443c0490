/*
 * Struts action under the /form namespace that only forwards to the form design JSP: forDesign
 * returns the forDesign result name, and the Results table maps that name to the page.
 */
package com.bramemex.genpact.framework.web.form;

import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.web.SimpleActionSupport;

import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;

/**
 * 表单设计页面入口
 * 
 */
@Namespace("/form")
@Results({ 
	@Result(name = "forDesign", location = "/WEB-INF/content/form/formDesign.jsp")
})
public class FormAction extends SimpleActionSupport<User> {

	private static final long serialVersionUID = 1L;

	/**
	 * 表单设计页面
	 */
	public String forDesign() {
		return "forDesign";
	}

	// Left empty because forDesign reads no model data before forwarding.
	@Override
	protected void prepareModel() throws Exception {
		
	}

}
