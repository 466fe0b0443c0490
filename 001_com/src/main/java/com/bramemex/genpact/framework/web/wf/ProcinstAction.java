/*
 * Struts2 action under /wf/procinst that lists process instances as JSON, deletes an instance,
 * streams a PNG of an instance's process diagram with its unfinished task activities outlined,
 * prepares the diagram page, and lists an instance's history. The bound id field picks the
 * instance for delete, forDiagram, viewHistory and prepareModel, and procdefId is bound for
 * forDiagram, while search and viewDiagram read procdefId from the request parameter directly. The
 * JSON and image methods write the response themselves and return null, so no result is
 * dispatched; the other methods return result names that the annotations map to JSPs.
 */
package com.bramemex.genpact.framework.web.wf;

import com.bramemex.genpact.framework.common.workflow.WorkflowRetriever;
import com.bramemex.genpact.framework.persistence.entity.wf.History;
import com.bramemex.genpact.framework.persistence.entity.wf.Procdef;
import com.bramemex.genpact.framework.persistence.entity.wf.Procinst;
import com.bramemex.genpact.framework.persistence.entity.wf.Procvaraible;
import com.bramemex.genpact.framework.service.exception.ServiceException;
import com.bramemex.genpact.framework.service.wf.ProcdefService;
import com.bramemex.genpact.framework.service.wf.ProcinstService;
import com.bramemex.genpact.framework.service.wf.ProcvaraibleService;
import com.bramemex.genpact.framework.web.SimpleActionSupport;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.activiti.engine.history.HistoricTaskInstance;
import org.activiti.engine.impl.pvm.process.ActivityImpl;
import org.activiti.engine.repository.ProcessDefinition;
import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.log4j.Logger;
import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.PropertyFilter;
import org.springside.modules.orm.hibernate.HibernateUtils;
import org.springside.modules.web.ServletUtils;
import org.springside.modules.web.struts2.Struts2Utils;

@Namespace("/wf/procinst")
@Results({
		@Result(name = "forQuery", location = "/WEB-INF/content/wf/ProcinstQuery.jsp"),
		@Result(name = "forDiagram", location = "/WEB-INF/content/wf/diagram4inst.jsp"),
		@Result(name = "forHistory", location = "/WEB-INF/content/wf/HistoryQuery.jsp")})
public class ProcinstAction extends SimpleActionSupport<Procinst> {
	private static final Logger logger = Logger.getLogger(ProcinstAction.class);
	private static final long serialVersionUID = 1L;
	private static final String PNG = "image/png;charset=UTF-8";
	// Joins commons-lang's ISO date pattern and its no-T time pattern with a space, so values show
	// the date, then the time with its zone offset.
	private static final String DEFAULT_DATE_PARTTERN = DateFormatUtils.ISO_DATE_FORMAT.getPattern() + " " + DateFormatUtils.ISO_TIME_NO_T_FORMAT.getPattern();
	
	// -- 页面属性 --//
	private String id;
	
	private String procdefId;

	// Grid data: the page is filled from the request, the service runs the query into that page,
	// and each instance becomes one map row.
	public String search() {
		HttpServletRequest request = getRequest();
		initPage(request, page);
		List<PropertyFilter> filters = HibernateUtils.buildPropertyFilters(request);
		Map<String, Object> json = new HashMap<String, Object>();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		Map<String, Object> row;
		
		String procDefId = getRequest().getParameter("procdefId");
		// Looked up once, because every row of the result shares the same definition, whose name
		// goes into each row.
		Procdef procdef = procdefService.getProcdef(procDefId);
		procinstService.search(procDefId, page, filters);
		List<Procinst> procinsts = page.getResult();
		for (Procinst procinst : procinsts) {
			row = new HashMap<String, Object>();
			row.put("id", procinst.getId());
			row.put("procdefName", procdef.getName());
			row.put("procInstId", procinst.getProcInstId());
			row.put("startTime", DateFormatUtils.format(procinst.getStartTime(), DEFAULT_DATE_PARTTERN));
			// A running instance has no end time yet, so its row carries null here rather than a
			// formatted string.
			row.put("endTime", procinst.getEndTime() != null ? DateFormatUtils.format(procinst.getEndTime(), DEFAULT_DATE_PARTTERN) : null);
			row.put("duration", procinst.getDuration());
			row.put("startActId", procinst.getStartActId());
			row.put("endActId", procinst.getEndActId());
			rows.add(row);
		}
		
		json.put("rows", rows);
		// total is the page's total count, not rows.size(), so the grid can page through results
		// beyond the rows sent here.
		json.put("total", page.getTotalCount());
		Struts2Utils.renderJson(json);
		return null;
	}
	
	/**
	 * 删除流程实例
	 * @return
	 */
	public String delete() {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			procinstService.deleteInstance(id);
			result.put("success", true);
			result.put("message", getText("message.sm.server.delete.success"));
		} catch (ServiceException e) {
			logger.error(e.getMessage());
			result.put("success", false);
			result.put("message", getText("message.sm.server.delete.failure"));
		}
		
		Struts2Utils.renderJson(result);
		return null;
	}
	
	// Loads the deployed diagram image for the definition the instance runs under, draws a red
	// dashed rectangle over each unfinished task's activity bounds, and writes the result as PNG.
	public String viewDiagram() {
		String procdefId = getRequest().getParameter("procdefId");
		String procinstId = getRequest().getParameter("procinstId");
		ProcessDefinition pd = workflowRetriever.getProcDefByProcInstId(procinstId);
		InputStream pdmIs = procdefService.getProcessDiagram(pd.getId());
		Map<HistoricTaskInstance, ActivityImpl> acts = procinstService.getUnfinishedTasks(procdefId, procinstId);
		HttpServletResponse response = getResponse();
		response.setContentType(PNG);
		ServletUtils.setNoCacheHeader(response);
		OutputStream output = null;
		try {
			BufferedImage bufferImage = ImageIO.read(pdmIs);
			Graphics2D g = (Graphics2D) bufferImage.getGraphics();
			Stroke stroke = new BasicStroke(1.6F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 3.5F, new float[] {8.0F, 4.0F }, 0.0F);
			g.setColor(Color.red);
			g.setStroke(stroke);
			ActivityImpl act;
			for (HistoricTaskInstance ht : acts.keySet()) {
				act = acts.get(ht);
				// A task whose activity could not be resolved has no box to draw, so it is skipped
				// rather than failing the whole image.
				if (act == null) {
					continue;
				}
				g.drawRect(act.getX(), act.getY(), act.getWidth(), act.getHeight());
			}
			g.dispose();
			bufferImage.flush();
			output = getResponse().getOutputStream();
			ImageIO.write(bufferImage, "png", output);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获取当前流程实例的代办task
	 * @return
	 * @throws Exception
	 */
	public String forDiagram() throws Exception {
		
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		Map<HistoricTaskInstance, ActivityImpl> tasks = procinstService.getUnfinishedTasks(procdefId, id);
		ProcessDefinition pd = workflowRetriever.getProcDefByProcInstId(id);
		String processDefId = pd.getId();
		// One row per unfinished task, carrying the activity's position and size so the page can
		// place markers over the diagram.
		for (HistoricTaskInstance task : tasks.keySet()) {
			Map<String, Object> json = new HashMap<String, Object>();
			ActivityImpl act = tasks.get(task);
			
			if (act == null) {
				continue;
			}
			
			json.put("actKey", act.getId());
			json.put("actX", act.getX());
			json.put("actY", act.getY());
			json.put("actWidth", act.getWidth());
			json.put("actHeight", act.getHeight());
			
			json.put("taskName", task.getName());
			
			List<String> ssoes = procinstService.getTaskAssignmentSso(task.getId());
			String uIds = "";
			// Assignee SSOs are joined with commas and the trailing comma cut off: ["a","b"] gives
			// "a,b,", then "a,b"; an empty list stays "".
			for (String sso: ssoes) {
				uIds += sso + ",";
			}
			if (uIds.length() > 0) {
				uIds = uIds.substring(0, uIds.length() - 1);
			}
			json.put("taskAssignment", uIds);
			
			json.put("startTime", DateFormatUtils.format(task.getStartTime(), DEFAULT_DATE_PARTTERN));
			
			json.put("procName", act.getProcessDefinition().getName());
			rows.add(json);
		}
		
		List<Map<String, Object>> variables = new ArrayList<Map<String, Object>>();
		Map<String, Object> variable;
		// Variables come from the definition resolved through the instance, not from the procdefId
		// field.
		List<Procvaraible> vs = procvaraibleService.getAllVariablesOfProcDef(processDefId);
		for (Procvaraible v: vs) {
			variable = new HashMap<String, Object>();
			variable.put("id", v.getVid());
			variable.put("name", v.getName());
			variable.put("scope", v.getScope());
			variable.put("type", v.getType());
			variable.put("defaultValue", v.getDefaultValue());
			variable.put("remark", v.getRemark());
			variables.add(variable);
		}
		String json = renderJSONString(variables);
		
		// The page reads these three request attributes as JSON strings and the definition id.
		getRequest().setAttribute("_process_def_variables", json);
		getRequest().setAttribute("_wf_activities_list", renderJSONString(rows));
		getRequest().setAttribute("_wf_process_definition_id", processDefId);
		
		return "forDiagram";
	}
	
	public String viewHistory() {
		HttpServletRequest request = getRequest();
		initPage(request, page);
		Map<String, Object> json = new HashMap<String, Object>();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		Map<String, Object> row;
		
		// Every history entry of the instance is loaded; the page set up by initPage is not used
		// for this query.
		List<History> his =  procinstService.getAllHistoryOfInstance(id);
		for (History h: his) {
			row = new HashMap<String, Object>();
			row.put("wfAction", h.getAction());
			row.put("endTime", h.getEndTime() != null ? DateFormatUtils.format(h.getEndTime(), DEFAULT_DATE_PARTTERN) : null);
			row.put("executor", h.getExecutor());
			row.put("startTime", DateFormatUtils.format(h.getStartTime(), DEFAULT_DATE_PARTTERN));
			row.put("taskName", h.getTaskName());
			rows.add(row);
		}
		
		json.put("rows", rows);
		json.put("total", his.size()); // not paged: all rows of the instance
		Struts2Utils.renderJson(json);
		return null;
	}
	
	public String forQuery() {
		return "forQuery";
	}
	
	public String forHistory() {
		return "forHistory";
	}
	
	@Autowired
	private ProcinstService procinstService;
	
	@Autowired
	private ProcdefService procdefService;
	
	@Autowired
	private WorkflowRetriever workflowRetriever;
	
	private Procinst procinst;
	
	@Autowired
	private ProcvaraibleService procvaraibleService;
	
	@Override
	protected void prepareModel() throws Exception {
		// With no id, an empty Procinst becomes the model, so the model is never null once this
		// has run.
		if (id != null) {
			procinst = procinstService.getProcinst(id);
		} else {
			procinst = new Procinst();
		}
	}

	@Override
	public Procinst getModel() {
		return procinst;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProcdefId() {
		return procdefId;
	}

	public void setProcdefId(String procdefId) {
		this.procdefId = procdefId;
	}
}
