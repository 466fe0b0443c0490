/*
 * Struts2 action that lists the workflow history of one process instance as JSON: search asks
 * HistoryManager for one page of entries matching procinstId and renders rows plus a total. Start
 * and end times are sent as strings in one fixed pattern. prepareModel loads the entry named by
 * hid or creates an empty one for getModel, and the for* methods only return result names.
 */
package com.bramemex.genpact.framework.web.wf;

import com.bramemex.genpact.framework.persistence.entity.wf.History;
import com.bramemex.genpact.framework.service.wf.HistoryManager;
import com.bramemex.genpact.framework.web.SimpleActionSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.log4j.Logger;
import org.apache.struts2.convention.annotation.Namespace;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.web.struts2.Struts2Utils;

@Namespace("/wf/history")
public class HistoryAction extends SimpleActionSupport<History> {
	private static final Logger logger = Logger.getLogger(HistoryAction.class);

	private static final long serialVersionUID = 1L;

	/**
	 * Joins the commons-lang ISO date and no-T time patterns with a space, giving yyyy-MM-dd
	 * HH:mm:ss.
	 */
	private static final String DEFAULT_DATE_PARTTERN = DateFormatUtils.ISO_DATE_FORMAT.getPattern() + " " +
			DateFormatUtils.ISO_TIME_NO_T_FORMAT.getPattern();
	private Integer hid;
	
	/**
	 * The only search condition: search uses no request property filters, so each call lists the
	 * history of the process instance given here.
	 */
	private String procinstId;
    
    @Autowired
    private HistoryManager historyManager;
    
    private History history;

	@SuppressWarnings("unchecked")
    public String search() {
    	
    	HttpServletRequest request = getRequest();
    	Map<String, Object> json = new HashMap<String, Object>();
    	List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
    	
    	initPage(request, this.page);
    	// Fills the inherited page with this instance's entries and their total count, using the
    	// paging that initPage read from the request.
    	historyManager.search(this.page, procinstId);
		List<History> historys = this.page.getResult();
		
		for(History history : historys){
			Map<String,Object> row = new HashMap<String, Object>();
			
			row.put("wfAction", history.getAction());
			// A null end time stays null in the JSON instead of being formatted.
			row.put("endTime", history.getEndTime() != null ? DateFormatUtils.format(history.getEndTime(), DEFAULT_DATE_PARTTERN) : null);
			row.put("executor", history.getExecutor());
			// The start time is formatted without a null check, so every entry must have one or
			// formatting fails.
			row.put("startTime", DateFormatUtils.format(history.getStartTime(), DEFAULT_DATE_PARTTERN));
			row.put("taskName", history.getTaskName());
			
            rows.add(row);
		}
		
		json.put("rows", rows);
        json.put("total", this.page.getTotalCount());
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

    @Override
    protected void prepareModel() throws Exception {
        if (hid != null) {
        	history = historyManager.getHistory(hid);
        }else {
        	history = new History();
        }
    }

    @Override
    public History getModel() {
        return history;
    }
    
    public Integer getHid() {
        return hid;
    }
    
    public void setHid(Integer hid) {
        this.hid = hid;
    }

	public String getProcinstId() {
		return procinstId;
	}

	public void setProcinstId(String procinstId) {
		this.procinstId = procinstId;
	}
}
