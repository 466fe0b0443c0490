/*
 * Struts actions under /sm/datasource that keep datasource records and run reports over remote
 * logs reached through a stored datasource. search lists datasources as JSON, shows each type as
 * its db_type dictionary label and masks the password. save fills in the driver class from the
 * type before persisting and then calls RemoteLogService.refreshDataSource with the saved model.
 * The report and application-name calls run against the model loaded from dsId, or an empty one
 * when dsId is absent.
 */
package com.bramemex.genpact.framework.web.sm;

import com.bramemex.genpact.framework.persistence.entity.sm.Datasource;
import com.bramemex.genpact.framework.service.exception.ServiceException;
import com.bramemex.genpact.framework.service.sm.DatasourceService;
import com.bramemex.genpact.framework.service.sm.RemoteLogService;
import com.bramemex.genpact.framework.tools.database.DBToolkit;
import com.bramemex.genpact.framework.web.SimpleActionSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.PropertyFilter;
import org.springside.modules.orm.hibernate.HibernateUtils;
import org.springside.modules.web.struts2.Struts2Utils;

@Namespace("/sm/datasource")
@Results( {
		@Result(name = "forQuery", location = "/WEB-INF/content/sm/dataSourceQuery.jsp"),
		@Result(name = "forUpdate", location = "/WEB-INF/content/sm/dataSourceInsert.jsp"),
		@Result(name = "forInsert", location = "/WEB-INF/content/sm/dataSourceInsert.jsp"),
		@Result(name = "forAnalyze", location = "/WEB-INF/content/sm/remoteLogReport.jsp"),
		@Result(name = "forEverydatOnlineUserCount", location = "/WEB-INF/content/sm/everydayOnlineUserCount.jsp"),
		@Result(name = "exportEverydayPermonthOnlineUserCountReport", location = "/WEB-INF/content/sm/everydayPermonthOnlineUserCountReport.jsp")
		})
public class DatasourceAction extends SimpleActionSupport<Datasource> {

	private static final Logger logger = Logger
			.getLogger(DatasourceAction.class);
	private static final long serialVersionUID = 1L;

	// Selects the datasource that prepareModel loads and the one that delete removes.
	private Integer dsId;

	@Autowired
	private DatasourceService datasourceService;
	@Autowired
	private RemoteLogService remoteLogService;

	private Datasource datasource;

	public DatasourceAction() {
	}

	// Pages datasources as {rows, total} JSON after initPage and the request's property filters
	// have shaped this.page.
	@SuppressWarnings("unchecked")
	public String search() {
		HttpServletRequest request = getRequest();
		Map<String, Object> json = new HashMap<String, Object>();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		initPage(request, this.page);

		List<PropertyFilter> filters = HibernateUtils
				.buildPropertyFilters(request);
		datasourceService.searchAllDataSource(this.page, filters);

		List<Datasource> dss = this.page.getResult();
		Map<String, Object> row = null;
		for (Datasource ds : dss) {
			row = new HashMap<String, Object>();
			row.put("dsId", ds.getDsId());
			row.put("name", ds.getName());
			// The stored type is a code; the grid shows its label from the db_type dictionary
			// instead.
			row.put("type", getDicValueByCode("db_type", ds.getType()));
			row.put("url", ds.getUrl());
			row.put("driverClass", ds.getDriverClass());
			row.put("userName", ds.getUserName());
			// the stored password stays on the server
			row.put("password", StringUtils.isEmpty(ds.getPassword()) ? ds.getPassword() : "******");
			row.put("remark", ds.getRemark());
			rows.add(row);
		}
		json.put("rows", rows);
		json.put("total", this.page.getTotalCount());
		Struts2Utils.renderJson(json);
		return null;
	}

	// The type must be a numeric string, because Integer.parseInt turns it into the code that
	// DBToolkit maps to a driver class; that class replaces any driverClass sent by the client. A
	// missing or non-numeric type throws before anything is saved, and the catch turns it into a
	// failure reply.
	public String save() {
		Map<String, Object> json = new HashMap<String, Object>();
		try {
			int dbType = Integer.parseInt(this.getModel().getType());
			this.getModel().setDriverClass(
					DBToolkit.findDriverClassNameByDBType(dbType));
			datasourceService.saveDatasource(this.getModel());
			// Runs only after saveDatasource has returned, so RemoteLogService gets the datasource
			// as saved. If this call throws, the reply reports failure even though the save went
			// through.
			remoteLogService.refreshDataSource(this.getModel());
			json.put("success", true);
			json.put("message", getText("message.common.save.success"));
		} catch (Exception e) {
			logger.error(e.getMessage());
			json.put("success", false);
			json.put("message", getText("message.common.save.failure"));
		}
		Struts2Utils.renderJson(json);
		return null;
	}

	// Removes the datasource for dsId; only ServiceException becomes a failure reply.
	public String delete() {
		Map<String, Object> json = new HashMap<String, Object>();
		try {
			datasourceService.deleteDatasource(this.dsId);
			json.put("success", true);
			json.put("message", getText("message.sm.server.delete.success"));
		} catch (ServiceException e) {
			logger.error(e.getMessage());
			json.put("success", false);
			json.put("message", getText("message.sm.server.delete.failure"));
		}
		Struts2Utils.renderJson(json);
		return null;
	}

	// Queries RemoteLogService with the model datasource and a map of startDate, endDate and
	// appName, where an empty application becomes null. The rows go to the JSP as [PER_DAY,
	// USER_NUM] pairs in _everyday_permonth_report_data. The dates are passed on as the raw
	// request strings.
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public String exportEverydayPermonthOnlineUserCountReport() throws Exception {
		String startDate = this.getRequest().getParameter("startDate") ;
		String endDate = this.getRequest().getParameter("endDate") ;
		String application = this.getRequest().getParameter("application") ;
		
		Map<String, Object> parameter = new HashMap<String, Object>() ;
		parameter.put("startDate", startDate) ;
		parameter.put("endDate", endDate) ;
		parameter.put("appName", (application != null && !application.equals("")) ? application : null) ;
		
		List<Map<String, Object>> list = this.remoteLogService
				.exportEverydayPermonthOnlineUserCountReport(this.getModel(), parameter);
		
		List<List<Object>> jas = new ArrayList<List<Object>>() ;
		for(Map<String, Object> record: list) {
			Object num = record.get("USER_NUM") ;
			Object day = record.get("PER_DAY") ;
			List<Object> ja = new ArrayList<Object>() ;
			ja.add(day) ;
			ja.add(num) ;
			jas.add(ja) ;
		}
		String jsonString = this.renderJSONString(jas) ;
		this.getRequest().setAttribute("_everyday_permonth_report_data", jsonString) ;
		return "exportEverydayPermonthOnlineUserCountReport" ;
	}
	
	// Lists the application names found through the model datasource, as JSON.
	public String searchAllAppName() {
		List<Map<String, Object>> list = this.remoteLogService.searchAllAppName(this.getModel());
		Struts2Utils.renderJson(list);
		return null ;
	}
	
	// Each forX method only returns the result name that @Results maps to a JSP.
	public String forQuery() {
		return "forQuery";
	}

	public String forUpdate() {
		return "forUpdate";
	}

	public String forInsert() {
		return "forInsert";
	}

	public String forAnalyze() {
		return "forAnalyze" ;
	}
	
	public String forEverydatOnlineUserCount() {
		return "forEverydatOnlineUserCount" ;
	}

	// Loads the Datasource for dsId, or a new one when dsId is absent. getModel returns it, and
	// save, the report and searchAllAppName all work on that object.
	@Override
	protected void prepareModel() throws Exception {
		if (this.dsId != null) {
			this.datasource = this.datasourceService.getDatasource(this.dsId);
		} else {
			this.datasource = new Datasource();
		}

	}

	@Override
	public Datasource getModel() {
		return this.datasource;
	}

	public Integer getDsId() {
		return dsId;
	}

	public void setDsId(Integer dsId) {
		this.dsId = dsId;
	}

}
