/*
 * Struts2 action under /wf/taskinst that lists the logged-on user's unfinished tasks as JSON,
 * saves and deletes task instance records through TaskinstManager, and answers which form a task
 * should open. The JSON methods write the response and return null, while the forX methods only
 * return result names that map to JSPs, and prepareModel loads the record named by the bound id or
 * starts an empty one.
 */
package com.bramemex.genpact.framework.web.wf;

import com.bramemex.genpact.framework.common.utils.DateUtils;
import com.bramemex.genpact.framework.common.workflow.WorkflowRetriever;
import com.bramemex.genpact.framework.persistence.entity.wf.Taskinst;
import com.bramemex.genpact.framework.service.wf.TaskinstManager;
import com.bramemex.genpact.framework.web.SimpleActionSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.web.struts2.Struts2Utils;

@Namespace("/wf/taskinst")
@Results({
		@Result(name = "forQuery", location = "/WEB-INF/content/wf/MyTask.jsp"),
		@Result(name = "forInsert", location = "/WEB-INF/content/wf/TaskinstEdit.jsp"),
		@Result(name = "forUpdate", location = "/WEB-INF/content/wf/TaskinstEdit.jsp")})
public class TaskinstAction extends SimpleActionSupport<Taskinst> {
	private static final long serialVersionUID = 1L;
	// -- 页面属性 --//
	private String id;

	public String search() {
		HttpServletRequest request = getRequest();
		Map<String, Object> json = new HashMap<String, Object>();
		initPage(request, page);
		
		String procName = request.getParameter("procName");
		String startDate = request.getParameter("startDate");
		String endDate = request.getParameter("endDate");
		
		// Tasks are always filtered to the logged-on user's SSO; the request cannot ask for
		// another user's tasks.
		String sso = getLogonUserDetail().getSso();
		Map<String, Object> queryParams = new HashMap<String, Object>();
		// The name is wrapped in % for a contains match, e.g. "leave" becomes "%leave%"; a missing
		// or empty name adds no procName key at all.
		if (procName != null && !"".equals(procName)) {
			queryParams.put("procName", "%" + procName + "%");
		}
		// Both dates are converted with the current locale and put in the map even when the
		// request did not send them.
		queryParams.put("startDate", DateUtils.doConvertToDate(startDate, getLocale()));
		queryParams.put("endDate", DateUtils.doConvertToDate(endDate, getLocale()));
		List<Map<String, Object>> tasks = workflowRetriever.getUnfinishedTasksByUser(sso, page, queryParams);
		
		json.put("rows", tasks);
		json.put("total", page.getTotalCount());
		Struts2Utils.renderJson(json);
		return null;
	}
	
	public String save() {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			taskinstManager.saveTaskinst(getModel());
			result.put("success", true);
			result.put("message", getText("message.common.save.success"));
		} catch (Exception e) {
			logger.error("save unsuccessfully!", e);
			result.put("success", false);
			result.put("message", getText("message.common.save.failure"));
		}

		Struts2Utils.renderJson(result);
		return null;
	}

	public String delete() {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			taskinstManager.deleteTaskinst(id);
			result.put("success", true);
			result.put("message", getText("message.sm.server.delete.success"));
		} catch (Exception e) {
			logger.error("delete unsuccessfully!", e);
			result.put("success", false);
			result.put("message", getText("message.sm.server.delete.failure"));
		}

		Struts2Utils.renderJson(result);
		return null;
	}
	
	public String getFormKey() {
		String definitionId = getRequest().getParameter("definitionId");
		String taskId = getRequest().getParameter("taskId");
		// The task's own form key wins; when it is null, empty or only whitespace, the start form
		// of the given definition is used instead.
		String formKey = workflowRetriever.getFormKey4Task(taskId);
		
		if (StringUtils.isBlank(formKey)) {
			formKey = workflowRetriever.getFormKey4Start(definitionId);
		}
		
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("formKey", formKey);
		Struts2Utils.renderJson(result);
		return null;
	}
	
	public String forQuery() {
		return "forQuery";
	}

	public String forUpdate() {
		return "forUpdate";
	}

	public String forInsert() {
		return "forInsert";
	}

	@Autowired
	private TaskinstManager taskinstManager;

	@Autowired
	private WorkflowRetriever workflowRetriever;
	
	private Taskinst taskinst;

	@Override
	protected void prepareModel() throws Exception {
		if (id != null) {
			taskinst = taskinstManager.getTaskinst(id);
		} else {
			taskinst = new Taskinst();
		}
	}

	@Override
	public Taskinst getModel() {
		return taskinst;
	}

	public String getid() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
