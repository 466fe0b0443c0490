/*
 * Struts2 action for server records: search reads paging and filter parameters from the request,
 * asks ServerService for one page and writes it as JSON with keys rows and total, while save and
 * delete write a JSON object with success and message. prepareModel sets the server field to a
 * loaded record when serverId is set, or to a new Server otherwise, and getModel hands that object
 * out, so save persists whatever object prepareModel left there. The forQuery, forUpdate and
 * forView methods only return result names that the class annotations map to JSP pages.
 */
package com.bramemex.genpact.framework.web.sm;

import com.bramemex.genpact.framework.persistence.entity.sm.Server;
import com.bramemex.genpact.framework.service.exception.ServiceException;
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
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.PropertyFilter;
import org.springside.modules.orm.hibernate.HibernateUtils;
import org.springside.modules.web.struts2.Struts2Utils;

/**
 * Each result name below matches the string returned by the method of the same name, and Struts
 * forwards to the JSP given as its location.
 */
@Namespace("/sm/server")
@Results({
    @Result(name = "forQuery", location = "/WEB-INF/content/sm/serverQuery.jsp"), 
    @Result(name = "forUpdate", location = "/WEB-INF/content/sm/serverInsert.jsp"),
    @Result(name = "forView", location = "/WEB-INF/content/sm/connectionpoolQuery.jsp")
})
public class ServerAction extends SimpleActionSupport<Server> { //NOPMD
	
    // Used by save and delete, which log only the exception message, not its stack trace.
    private static final Logger logger = Logger.getLogger(ServerAction.class);
  
	/**
	 * 序列ID
	 */
    private static final long serialVersionUID = 1L;
    
    /**
     * id 、 主键ID
     */
    private Integer serverId;
    
    // Injected by Spring; every read and write of Server records in this action goes through it.
    @Autowired
    private ServerService serverService;
    
    /**
     * model、对象
     */
    private Server server;

    /**
     * 模糊查询服务器信息、即jsgrid的显示
     * 
     * @return
     */
    @SuppressWarnings("unchecked")
    public String search() {
    	
    	// search renders its JSON straight to the response and returns null, so Struts runs no
    	// result view afterwards.
    	HttpServletRequest request = getRequest();
    	Map<String, Object> json = new HashMap<String, Object>();
    	List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
    	
    	// initPage reads the paging parameters from the request into the inherited page, and
    	// searchServer then fills that same page with the matching rows and the total count.
    	initPage(request, this.page);
    	List<PropertyFilter> filters = HibernateUtils.buildPropertyFilters(request);
		serverService.searchServer(this.page, filters);
		// Read back from page rather than from a return value, because searchServer only fills the
		// page it was given.
		List<Server> servers = this.page.getResult();
		
		// Each entity becomes a flat map of seven keys; these names are the ones the grid expects.
		for(Server server : servers){
			Map<String,Object> row = new HashMap<String, Object>();
			
			row.put("serverId", server.getServerId());
			row.put("name", server.getName());
			row.put("type", server.getType());
            row.put("ip", server.getIp());
			row.put("port", server.getPort());
			row.put("version", server.getVersion());
			row.put("remark", server.getRemark());
            rows.add(row);
		}
		
		json.put("rows", rows);
        // total is the match count across all pages, not rows.size(), so the grid can draw its
        // pager.
        json.put("total", this.page.getTotalCount());
        Struts2Utils.renderJson(json);
		
        return null;
    }

    /**
     * 保存服务器
     * 
     * @return
     */
    @SuppressWarnings("unchecked")
    public String save() {
        
        Map<String, Object> json = new HashMap<String, Object>();
        
        try {
            // getModel returns the object built in prepareModel, so a null serverId saves a new
            // Server and a set one saves the loaded record.
            serverService.saveServer(this.getModel());
            json.put("success",true);
            json.put("message",getText("message.common.save.success"));
        } catch (Exception e) {
            logger.error(e.getMessage());
            json.put("success",false);
            json.put("message",getText("message.common.save.failure"));
        } 
        
        Struts2Utils.renderJson(json);
        return null;
    }

    /**
     * 删除服务器
     * 
     * @return
     */
    @SuppressWarnings("unchecked")
    public String delete() {
    	
        Map<String, Object> json = new HashMap<String, Object>();
        
        try {
            // Only ServiceException is caught here; any other exception from deleteServer leaves
            // this method uncaught.
            serverService.deleteServer(serverId);
            json.put("success",true);
            json.put("message",getText("message.sm.server.delete.success"));
        } catch (ServiceException e) {
            logger.error(e.getMessage());
            json.put("success",false);
            json.put("message",getText("message.sm.server.delete.failure"));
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

    public String forView() {
        return "forView";
    }
    
    @Override
    protected void prepareModel() throws Exception {
        
        // A null serverId means a new record, so save gets an empty Server rather than null.
        if (serverId != null) {
            server = serverService.getServer(serverId);
        }else {
            server = new Server();
        }
    }

    @Override
    public Server getModel() {
        // Returns null until prepareModel has run.
        return server;
    }

    public Integer getServerId() {
        return serverId;
    }

    public void setServerId(Integer serverId) {
        this.serverId = serverId;
    }
}
