/*
 * Serves the operation maintenance screens under /pm/opt. These provide a paged, filtered and
 * sorted JSON grid of operations, save and delete replies in JSON, and for* methods that return
 * the JSP result names. prepareModel picks a new or stored Operation according to operationId, and
 * save persists that model.
 */
package com.bramemex.genpact.framework.web.pm;

import com.bramemex.genpact.framework.persistence.entity.pm.Operation;
import com.bramemex.genpact.framework.service.exception.ServiceException;
import com.bramemex.genpact.framework.service.pm.OperationService;
import com.bramemex.genpact.framework.web.SimpleActionSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;
import org.springside.modules.orm.hibernate.HibernateUtils;
import org.springside.modules.web.struts2.Struts2Utils;

@Namespace("/pm/opt")
@Results({
    @Result(name = "success", location = "/WEB-INF/content/opt/optQuery.jsp"),
    @Result(name = "forInsert", location = "/WEB-INF/content/opt/optInsert.jsp"),
    @Result(name = "forUpdate", location = "/WEB-INF/content/opt/optInsert.jsp") })
public class OperationAction extends SimpleActionSupport<Operation> {
    private static final long serialVersionUID = 1L;
    private Operation operation;
    private Integer operationId;
    
    // Paging state for search; its initial size of 5 is replaced by the rows parameter.
    private Page<Operation> page = new Page<Operation>(5);
    
    @Autowired
    private OperationService optService;
    
    // Builds filters from the request, applies sort, order, page and rows, and lets
    // searchOperation fill page. Each result becomes a row of id, name and remark, with total
    // taken from the page. A missing page or rows value makes Integer.valueOf throw.
    public String search() {
        List<PropertyFilter> filters = HibernateUtils.buildPropertyFilters(Struts2Utils.getRequest());
        page.setOrderBy(getRequest().getParameter("sort"));
        page.setOrder(getRequest().getParameter("order"));
        page.setPageNo(Integer.valueOf(getRequest().getParameter("page")));
        page.setPageSize(Integer.valueOf(getRequest().getParameter("rows")));
        optService.searchOperation(page, filters);
        Map<String, Object> json = new HashMap<String, Object>();
        List<Operation> opts = page.getResult();
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for(Operation opt : opts) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("operationId", opt.getOperationId());
            row.put("name", opt.getName());
            row.put("remark", opt.getRemark());
            
            rows.add(row);
        }
        json.put("rows", rows);
        json.put("total", page.getTotalCount());
        Struts2Utils.renderJson(json);
        return null;
    }
    
    // Any exception is logged by its message only and answered with success=false; the JSON text
    // goes out through renderHtml.
    public String save() throws Exception {
        Map<String, Object> json = new HashMap<String, Object>();
        ObjectMapper mapper = new ObjectMapper();
        try {
            optService.saveOperation(getModel());
            json.put("success", true);
            json.put("message", getText("message.common.save.success"));
        }catch(Exception e) {
            logger.error(e.getMessage());
            json.put("success", false);
            json.put("message", getText("message.common.save.failure"));
        }
        String jsonString = mapper.writeValueAsString(json);
        Struts2Utils.renderHtml(jsonString);
        return null;
    }
    
    // The id comes from the _operation_id parameter, not the bound operationId, and only
    // ServiceException becomes a failure reply.
    public String delete() {
        Map<String, Object> json = new HashMap<String, Object>();
        try {
            String id = getRequest().getParameter("_operation_id");
            optService.deleteOperation(Integer.parseInt(id));
            json.put("success", true);
            json.put("message", getText("message.common.delete.success"));
        }catch(ServiceException e) {
            e.printStackTrace();
            json.put("success", false);
            json.put("message", getText("message.common.delete.failure"));
        }
        Struts2Utils.renderJson(json);
        return null;
    }
    
    public String forQuery() {
        return SUCCESS;
    }
    
    public String forInsert(){
        return "forInsert";
    }
    
    public String forUpdate(){
        return "forUpdate";
    }

    // A null or 0 operationId gives a new Operation; otherwise the stored one is loaded, so
    // operationId=3 loads operation 3 for save to update.
    @Override
    protected void prepareModel() throws Exception {
        if(operationId == null || operationId == 0) operation = new Operation();
        else operation = optService.getOperation(operationId);
        
    }

    // Returns the object built by prepareModel; it is null until prepareModel has run.
    @Override
    public Operation getModel() {
        return operation;
    }
    
    public Operation getOperation() {
        return operation;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }
    
    public Integer getOperationId() {
        return operationId;
    }

    public void setOperationId(Integer operationId) {
        this.operationId = operationId;
    }
    
}
