/*
 * Struts2 action for email templates: search pages them as JSON rows keyed by EmailtempConstant,
 * save and delete answer with JSON success and message, and checkTempKey answers "true" or "false"
 * as plain text. The template body is held as a Clob on the entity but moves through the form as
 * the String templateContent. forUpdate copies the Clob into that String for the edit page, and
 * save wraps the String back into a Clob before saving. prepareModel loads the template named by
 * tid or makes a new one, and both forUpdate and save work on that object, so it has to run before
 * them.
 */
package com.bramemex.genpact.framework.web.wf;

import com.bramemex.genpact.framework.persistence.entity.wf.Emailtemp;
import com.bramemex.genpact.framework.service.wf.EmailtempManager;
import com.bramemex.genpact.framework.web.SimpleActionSupport;

import java.sql.Clob;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.hibernate.Hibernate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.PropertyFilter;
import org.springside.modules.orm.hibernate.HibernateUtils;
import org.springside.modules.web.struts2.Struts2Utils;

@Namespace("/wf/emailtemp")
@Results({ @Result(name = "forQuery", location = "/WEB-INF/content/wf/EmailtempQuery.jsp"),
        @Result(name = "forInsert", location = "/WEB-INF/content/wf/EmailtempEdit.jsp"),
        @Result(name = "forUpdate", location = "/WEB-INF/content/wf/EmailtempEdit.jsp") })
public class EmailtempAction extends SimpleActionSupport<Emailtemp> {
    private static final long serialVersionUID = 1L;

    private Integer tid;

    @Autowired
    private EmailtempManager emailtempManager;

    private Emailtemp emailtemp;
    
    // Form-side copy of the template body; null on save leaves the entity's Clob as it was.
    private String templateContent;

    @SuppressWarnings("unchecked")
    public String search() {
        HttpServletRequest request = getRequest();
        Map<String, Object> json = new HashMap<String, Object>();
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        // initPage and buildPropertyFilters read paging and filter parameters from the request;
        // search then fills the inherited page with one page of templates and the total count.
        initPage(request, this.page);
        List<PropertyFilter> filters = HibernateUtils.buildPropertyFilters(request);
        emailtempManager.search(this.page, filters);
        List<Emailtemp> emailtemps = this.page.getResult();

        for (Emailtemp emailtemp : emailtemps) {
            Map<String, Object> row = new HashMap<String, Object>();
            // The body itself is not sent to the grid; createTime and updateTime go in as the
            // entity returns them, without formatting.
            row.put(EmailtempConstant._DATA_MODEL_FIELD_NAME_TID, emailtemp.getTid());
            row.put(EmailtempConstant._DATA_MODEL_FIELD_NAME_TEMPKEY, emailtemp.getTempKey());
            row.put(EmailtempConstant._DATA_MODEL_FIELD_NAME_TEMPNAME, emailtemp.getTempName());
            row.put(EmailtempConstant._DATA_MODEL_FIELD_NAME_PROCESS, emailtemp.getProcess());
            row.put(EmailtempConstant._DATA_MODEL_FIELD_NAME_REMARK, emailtemp.getRemark());
            row.put(EmailtempConstant._DATA_MODEL_FIELD_NAME_CREATETIME, emailtemp.getCreateTime());
            row.put(EmailtempConstant._DATA_MODEL_FIELD_NAME_CREATEUSER, emailtemp.getCreateUser());
            row.put(EmailtempConstant._DATA_MODEL_FIELD_NAME_UPDATETIME, emailtemp.getUpdateTime());
            row.put(EmailtempConstant._DATA_MODEL_FIELD_NAME_UPDATEUSER, emailtemp.getUpdateUser());
            rows.add(row);
        }

        json.put("rows", rows);
        // total counts every match, not just this page's rows.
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
            // Only a non-null body replaces the stored Clob, so a save posted without
            // templateContent keeps the existing content.
            if(templateContent!=null){
                // Hibernate.createClob wraps the String in a Clob that Hibernate can write to the
                // column.
                Clob content = Hibernate.createClob(templateContent);
                emailtemp.setContent(content);
            }
            emailtempManager.saveEmailtemp(emailtemp);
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

    /**
     * 删除
     * 
     * @return
     */
    @SuppressWarnings("unchecked")
    public String delete() {

        Map<String, Object> result = new HashMap<String, Object>();

        try {
            // tid comes from the request; on a failure the exception is logged with its stack
            // trace and the client gets success false.
            emailtempManager.deleteEmailtemp(tid);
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
    
    /**
     * 校验TempKey是否唯一
     * 
     * @return
     */
    public String checkTempKey(){
    	String newKey = getRequest().getParameter("tempKey");
    	String oldKey = getRequest().getParameter("oldTempKey");
    	
    	// Both the new and the old key go to the manager, so an edit can be checked against the
    	// key the template had before; the plain text true or false is the whole response.
    	if(emailtempManager.isTempKeyUnique(newKey, oldKey)){
    		Struts2Utils.renderText("true");
    	}else{
    		Struts2Utils.renderText("false");
    	}
     
    	return null;
    }

    public String forQuery() {
        return "forQuery";
    }

    public String forUpdate() throws Exception {
        // Needs emailtemp already set by prepareModel, or this line throws NullPointerException.
        Clob clob = emailtemp.getContent();
        if(clob!=null){
            // Clob positions start at 1, so getSubString(1, length) returns the whole text; the
            // length is cast to int, which fits bodies up to Integer.MAX_VALUE characters.
            templateContent = clob.getSubString(1, (int) clob.length());
        }
        return "forUpdate";
    }

    public String forInsert() {
        return "forInsert";
    }

    @Override
    protected void prepareModel() throws Exception {
        // A null tid gives a new Emailtemp, so save inserts and forUpdate finds no Clob to copy.
        if (tid != null) {
            emailtemp = emailtempManager.getEmailtemp(tid);
        } else {
            emailtemp = new Emailtemp();
        }
    }

    @Override
    public Emailtemp getModel() {
        return emailtemp;
    }

    public Integer getTid() {
        return tid;
    }

    public void setTid(Integer tid) {
        this.tid = tid;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }
}
