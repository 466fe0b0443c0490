/*
 * Struts actions under /sm/connectionpool that list, save, delete and display connection pools
 * belonging to a server. search and the write calls answer as JSON through ConnectionpoolService,
 * and forView puts pool details into the request for its JSP. prepareModel either loads an
 * existing pool by connectionpoolId or creates one bound to the Server found by serverId. That
 * model is what save persists.
 */
package com.bramemex.genpact.framework.web.sm;

import com.bramemex.genpact.framework.persistence.entity.sm.Connectionpool;
import com.bramemex.genpact.framework.persistence.entity.sm.Server;
import com.bramemex.genpact.framework.service.exception.ServiceException;
import com.bramemex.genpact.framework.service.sm.ConnectionpoolService;
import com.bramemex.genpact.framework.service.sm.ServerService;
import com.bramemex.genpact.framework.web.SimpleActionSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.PropertyFilter;
import org.springside.modules.orm.hibernate.HibernateUtils;
import org.springside.modules.web.struts2.Struts2Utils;

@Namespace("/sm/connectionpool")
@Results( {
		@Result(name = "forQuery", location = "/WEB-INF/content/sm/connectionpoolQuery.jsp"),
		@Result(name = "forUpdate", location = "/WEB-INF/content/sm/connectionpoolInsert.jsp"),
		@Result(name = "forInsert", location = "/WEB-INF/content/sm/connectionpoolInsert.jsp"),
		@Result(name = "forView", location = "/WEB-INF/content/sm/connectionpoolView.jsp")
		})
public class ConnectionpoolAction extends SimpleActionSupport<Connectionpool> {
	private static final Logger logger = Logger
			.getLogger(ConnectionpoolAction.class);
	private static final long serialVersionUID = 1L;
	// Selects the pool that prepareModel loads, that delete removes and that forView describes.
	private Integer connectionpoolId;
	// Owning server: it scopes search and becomes the server of a newly created pool.
	private Integer serverId;

	private Connectionpool connectionpool;

	@Autowired
	private ConnectionpoolService connectionpoolService;
	@Autowired
	private ServerService serverService;
	
	private static ObjectMapper mapper = new ObjectMapper();

	public ConnectionpoolAction() {
	}

	// Pages a server's pools as {rows, total} JSON. searchAllConnectionpool receives serverId
	// together with the page and the request's property filters.
	@SuppressWarnings("unchecked")
	public String search() {
		HttpServletRequest request = getRequest();
		Map<String, Object> json = new HashMap<String, Object>();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		initPage(request, this.page);

		List<PropertyFilter> filters = HibernateUtils
				.buildPropertyFilters(request);
		connectionpoolService.searchAllConnectionpool(this.serverId, this.page, filters);

		List<Connectionpool> connpools = this.page.getResult();
		Map<String, Object> row = null;
		for (Connectionpool connpool : connpools) {
			row = new HashMap<String, Object>();
			row.put("connectionpoolId", connpool.getConnectionpoolId());
			row.put("name", connpool.getName());
			row.put("jndiName", connpool.getJndiName());
			row.put("serviceName", connpool.getServiceName());
			row.put("remark", connpool.getRemark());
			rows.add(row);
		}
		json.put("rows", rows);
		json.put("total", this.page.getTotalCount());
		Struts2Utils.renderJson(json);
		return null;
	}

	// ajax
	public String save() {
		// Any exception becomes a failure reply, logged by its message only.
		Map<String, Object> json = new HashMap<String, Object>();
		try {
			connectionpoolService.saveConnectionpool(this.getModel());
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

	// ajax
	public String delete() {
		Map<String, Object> json = new HashMap<String, Object>();
		// Only ServiceException is caught; other exceptions escape before any JSON is written.
		try {
			connectionpoolService.deleteConnectionpool(this.connectionpoolId);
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

	public String forQuery() {
		return "forQuery";
	}

	public String forUpdate() {
		return "forUpdate";
	}

	public String forInsert() {
		return "forInsert";
	}
	
	// Loads the info map for connectionpoolId into _connectionpool_info. On any error it logs and
	// still shows the page, which then finds no attribute.
	public String forView() {
		try {
			Map<String, String> connInfo = connectionpoolService.searchConnectionpoolInfo(this.connectionpoolId);
			this.getRequest().setAttribute("_connectionpool_info", connInfo);
		}catch (Exception e) {
			logger.error(e.getMessage());
		}
		return "forView" ;
	}

	// With an id, the stored pool is edited. Without one, a new pool is attached to the server for
	// serverId, so an insert takes its owner from that parameter.
	@Override
	protected void prepareModel() throws Exception {
		if (this.connectionpoolId != null) {
			this.connectionpool = this.connectionpoolService
					.getConnectionpool(this.connectionpoolId);
		} else {
			this.connectionpool = new Connectionpool();
			Server server = this.serverService.getServer(this.serverId) ;
			this.connectionpool.setServer(server) ;
		}

	}

	@Override
	public Connectionpool getModel() {
		return this.connectionpool;
	}

	public Integer getConnectionpoolId() {
		return connectionpoolId;
	}

	public void setConnectionpoolId(Integer connectionpoolId) {
		this.connectionpoolId = connectionpoolId;
	}

	public Integer getServerId() {
		return serverId;
	}

	public void setServerId(Integer serverId) {
		this.serverId = serverId;
	}

}
