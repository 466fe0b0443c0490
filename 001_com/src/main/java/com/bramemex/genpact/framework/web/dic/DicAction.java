/*
 * Struts2 action under the /common/dic namespace. It serves two JSON lookups driven by the request
 * parameters _dic_code and _dic_parent. Each method writes its JSON straight to the response with
 * Struts2Utils.renderJson and returns null, so Struts renders no result view.
 */
package com.bramemex.genpact.framework.web.dic;

import com.bramemex.genpact.framework.persistence.entity.dic.Dic;
import com.bramemex.genpact.framework.service.dic.DicService;
import com.bramemex.genpact.framework.web.SimpleActionSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.convention.annotation.Namespace;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.web.struts2.Struts2Utils;

@Namespace("/common/dic")
public class DicAction extends SimpleActionSupport<Dic> {

	@Autowired
	private DicService dicManager;

	@Override
	protected void prepareModel() throws Exception {
	}

	@Override
	public Dic getModel() {
		return null;
	}

	public String getDicByParent() {
		String code = getRequest().getParameter("_dic_code");
		String parent = getRequest().getParameter("_dic_parent");
		// The parent parameter must be numeric; if it is missing or not a number, Integer.parseInt
		// throws NumberFormatException.
		Dic parentDic = dicManager.findUniqueDicByCode(Integer.parseInt(parent), code);
		// Returns the child entries of the matched entry as a JSON array.
		List<Dic> dics = dicManager.findBy(parentDic.getId());
		Struts2Utils.renderJson(dics);
		return null;
	}

	public String getValueByCode() {
		Map<String, Object> json = new HashMap<String, Object>();
		String code = getRequest().getParameter("_dic_code");
		String parent = getRequest().getParameter("_dic_parent");
		Dic dic = dicManager.findUniqueDicByCode(Integer.parseInt(parent), code);
		// The reply is a single-key object, {"_dic_value": value}.
		json.put("_dic_value", dic.getValue());
		Struts2Utils.renderJson(json);
		return null;
	}

}
