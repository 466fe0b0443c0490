/*
 * Struts2 action for records that link a business key and name to a process key: search pages them
 * into JSON rows keyed by the BizprocmapConstant names, and save and delete answer with JSON
 * carrying success and message. prepareModel loads the record named by mid or creates a new one,
 * and getModel exposes it for saving. The record key reaches this action through setId, so the
 * request parameter that sets it is named id. The for* methods only return result names mapped to
 * JSP pages; forInsert and forUpdate share one edit page.
 */
package com.bramemex.genpact.framework.web.wf;

import com.bramemex.genpact.framework.persistence.entity.wf.Bizprocmap;
import com.bramemex.genpact.framework.service.exception.ServiceException;
import com.bramemex.genpact.framework.service.wf.BizprocmapManager;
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

@Namespace("/genpact/bizprocmap")
@Results({@Result(name = "forQuery", location = "/WEB-INF/content/genpact/wf/BizprocmapQuery.jsp"),
	@Result(name = "forInsert", location = "/WEB-INF/content/genpact/wf/BizprocmapEdit.jsp"),
	@Result(name = "forUpdate", location = "/WEB-INF/content/genpact/wf/BizprocmapEdit.jsp")
})
public class BizprocmapAction extends SimpleActionSupport<Bizprocmap> {
	private static final Logger logger = Logger.getLogger(BizprocmapAction.class);

	private static final long serialVersionUID = 1L;

	// Record key; null marks a new record in prepareModel and is passed as is to deleteBizprocmap.
	private Integer mid;
    
    @Autowired
    private BizprocmapManager bizprocmapManager;
    
    private Bizprocmap bizprocmap;

    @SuppressWarnings("unchecked")
    public String search() {
    	
    	HttpServletRequest request = getRequest();
    	Map<String, Object> json = new HashMap<String, Object>();
    	List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
    	
    	// initPage fills the inherited page from the request, buildPropertyFilters turns the
    	// request's filter parameters into conditions, and search then puts the matching rows and
    	// total count into that page.
    	initPage(request, this.page);
    	List<PropertyFilter> filters = HibernateUtils.buildPropertyFilters(request);
        bizprocmapManager.search(this.page, filters);
		List<Bizprocmap> bizprocmaps = this.page.getResult();
		
		for(Bizprocmap bizprocmap : bizprocmaps){
			Map<String,Object> row = new HashMap<String, Object>();
			
			// Keys come from BizprocmapConstant, so the query page must read these same names,
			// mid, bizKey, bizName and procKey.
			row.put(BizprocmapConstant._DATA_MODEL_FIELD_NAME_MID, bizprocmap.getMid());
			row.put(BizprocmapConstant._DATA_MODEL_FIELD_NAME_BIZKEY, bizprocmap.getBizKey());
            row.put(BizprocmapConstant._DATA_MODEL_FIELD_NAME_BIZNAME, bizprocmap.getBizName());
			row.put(BizprocmapConstant._DATA_MODEL_FIELD_NAME_PROCKEY, bizprocmap.getProcKey());
            rows.add(row);
		}
		
		json.put("rows", rows);
        // Total count of all matches, so the grid can page beyond the rows in this response.
        json.put("total", this.page.getTotalCount());
        Struts2Utils.renderJson(json);
		
        return null;
    }

    /**
     * 保存
     * 
     * @return
     */
    @SuppressWarnings("unchecked")
    public String save() {
        Map<String, Object> result = new HashMap<String, Object>();
        try {
        	// Saves the object prepareModel built: a fresh Bizprocmap when mid was null, or the
        	// loaded record.
        	bizprocmapManager.saveBizprocmap(this.getModel());
            result.put("success",true);
            result.put("message",getText("message.common.save.success"));
        } catch (Exception e) {
            logger.error(e.getMessage());
            result.put("success",false);
            result.put("message",getText("message.common.save.failure"));
        }
        // The JSON is written to the response directly, and returning null tells Struts to render
        // nothing more.
        Struts2Utils.renderJson(result);
        return null;
    }
    
    /**
     * 删除
     * 
     * @return
     */
    @SuppressWarnings("unchecked")
    public String delete() {
    	
        Map<String, Object> result = new HashMap<String, Object>();
        
        try {
        	// Only ServiceException is turned into a failure response; other exceptions go past
        	// this method.
        	bizprocmapManager.deleteBizprocmap(mid);
            result.put("success",true);
            result.put("message",getText("message.sm.server.delete.success"));
        } catch (ServiceException e) {
            logger.error(e.getMessage());
            result.put("success",false);
            result.put("message",getText("message.sm.server.delete.failure"));
        }
        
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

    @Override
    protected void prepareModel() throws Exception {
        // Without a key the model is a new, empty object, so save inserts rather than updates.
        if (mid != null) {
        	bizprocmap = bizprocmapManager.getBizprocmap(mid);
        }else {
        	bizprocmap = new Bizprocmap();
        }
    }

    @Override
    public Bizprocmap getModel() {
        return bizprocmap;
    }
    
    public Integer getmid() {
        return mid;
    }
    
    // By bean naming this setter binds the request parameter id, not mid, into the mid field.
    public void setId(Integer mid) {
        this.mid = mid;
    }
}
