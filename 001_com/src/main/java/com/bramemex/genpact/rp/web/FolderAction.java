/*
 * Struts 2 action under /genpact/folder that opens the Folder query and edit JSPs and answers JSON
 * requests from them. forQuery, forInsert and forUpdate return result names mapped by @Results.
 * search, save and delete write JSON and return null, so Struts renders no view. setId stores the
 * requested id, prepareModel loads or creates the Folder from it, and save hands that model to
 * FolderManager.
 */
package com.bramemex.genpact.rp.web;

import com.bramemex.genpact.framework.service.exception.ServiceException;
import com.bramemex.genpact.framework.web.SimpleActionSupport;
import com.bramemex.genpact.rp.persistence.entity.Folder;
import com.bramemex.genpact.rp.service.FolderManager;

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
 * 目录Folder的Action类
 * 
 *
 */
@Namespace("/genpact/folder")
@Results({ @Result(name = "forQuery", location = "/WEB-INF/content/genpact/rp/FolderQuery.jsp"),
	@Result(name = "forInsert", location = "/WEB-INF/content/genpact/rp/FolderEdit.jsp"),
	@Result(name = "forUpdate", location = "/WEB-INF/content/genpact/rp/FolderEdit.jsp") })
public class FolderAction extends
		SimpleActionSupport<Folder> {

	private static final Logger logger=Logger.getLogger(FolderAction.class);
	private static final long serialVersionUID = 1L;
	// Null means no id was given, so prepareModel makes a new Folder.
	private Integer rpFolderId;
	@Autowired
	private FolderManager folderManager;
	private Folder folder;

	/**
	 * 从query页面搜索目录Folder，返回json
	 */
	public String search() {
		HttpServletRequest request = getRequest();
		Map<String, Object> json = new HashMap<String, Object>();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		// Paging must be set up before the search, which both reads and fills page.
		initPage(request, page);
		List<PropertyFilter> filters = HibernateUtils
				.buildPropertyFilters(request);
		folderManager.search(page, filters);
		List<Folder> folders = page.getResult();
		// This loop variable hides the folder field, which this method does not change.
		for (Folder folder : folders) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("rpFolderId", folder.getRpFolderId());
			row.put("name", folder.getName());
			row.put("path", folder.getPath());
			row.put("remark", folder.getRemark());
			rows.add(row);
		}
		json.put("rows", rows);
		// The full match count, so the client can page: 45 matches at 20 per page means 5 rows on
		// page 3 with total 45.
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
			// Saves the prepareModel instance: an update for a loaded Folder, an insert for a new
			// one.
			folderManager.saveFolder(getModel());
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
			folderManager.deleteFolder(rpFolderId);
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
		// Example: id=3 loads Folder 3, while no id gives an empty Folder.
		if (rpFolderId != null) {
			folder = folderManager.getFolder(rpFolderId);
		} else {
			folder = new Folder();
		}
	}

	@Override
	public Folder getModel() {
		return folder;
	}

	public Integer getrpFolderId() {
		return rpFolderId;
	}

	// Binds the id request parameter to rpFolderId.
	public void setId(Integer rpFolderId) {
		this.rpFolderId = rpFolderId;
	}

}
