/*
 * Serves the organization maintenance screens under /pm/org. These provide a lazily loaded tree of
 * organizations starting at organization 0, save and delete answered in JSON, and for* methods
 * that return JSP result names. getNodes builds each node through initiateAttributes4Node, which
 * asks hasChildren to decide whether the tree may expand it. prepareModel loads the Organization
 * named by organizationId or creates a new one, and save persists that model.
 */
package com.bramemex.genpact.framework.web.pm;

import com.bramemex.genpact.framework.persistence.entity.pm.Organization;
import com.bramemex.genpact.framework.service.exception.ServiceException;
import com.bramemex.genpact.framework.service.pm.OrganizationService;
import com.bramemex.genpact.framework.web.SimpleActionSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.web.struts2.Struts2Utils;

/**
 * 机构维护
 *
 * @Package com.bramemex.genpact.framework.web.pm
 *
 */
@Namespace("/pm/org")
@Results({
    @Result(name = "success", location = "/WEB-INF/content/org/orgQuery.jsp"),
    @Result(name = "forInsert", location = "/WEB-INF/content/org/orgInsert.jsp"),
    @Result(name = "forUpdate", location = "/WEB-INF/content/org/orgInsert.jsp")
})
public class OrganizationAction extends SimpleActionSupport<Organization> {
    private static final long serialVersionUID = 1L;
    @Autowired
    private OrganizationService orgService;
    // The model handed out by getModel and replaced on each prepareModel call.
    private Organization organization;
    // Bound from the request. Any non-null value, 0 included, makes prepareModel load an existing
    // organization.
    private Integer organizationId;
    
    // No id parameter returns just the root organization 0. An id such as 12 returns one node per
    // direct child of 12, so each expansion fetches one level.
    public String getNodes() {
        String id = getRequest().getParameter("id");
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        if(StringUtils.isEmpty(id)) {
            Organization root =orgService.getOrganization(0);
            Map<String, Object> item = initiateAttributes4Node(root);
            items.add(item);
        }else {
            List<Organization> orgs = orgService.getAllChildren(Integer.parseInt(id));
            for(Organization org : orgs) {
                Map<String, Object> item = initiateAttributes4Node(org);
                items.add(item);
            }
        }
        // The JSON is written directly, and returning null skips Struts result rendering.
        Struts2Utils.renderJson(items);
        return null;
    }
    
    // Persists the prepared model. Failures are logged by message and answered with success=false
    // through renderHtml.
    public String save() throws Exception {
        Map<String, Object> json = new HashMap<String, Object>();
        ObjectMapper mapper = new ObjectMapper();
        try {
            orgService.saveOrganization(getModel());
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
    
    public String forQuery() {
        return SUCCESS;
    }
    
    public String forInsert() {
        return "forInsert";
    }
    
    public String forUpdate() {
        return "forUpdate";
    }
    
    // Reads the id from the organizationId request parameter and deletes that organization; only
    // ServiceException becomes success=false.
    public String delete() {
        Map<String, Object> json = new HashMap<String, Object>();
        try {
            String orgId = getRequest().getParameter("organizationId");
            orgService.deleteOrganization(Integer.parseInt(orgId));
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
    
    /**
     * Build Organization node for easyui tree. id is the organization id, text is organization
     * name, other attributes are customized;
     * @param organization
     * @return
     */
    public Map<String, Object> initiateAttributes4Node(Organization organization) {
        Map<String, Object> item = new HashMap<String, Object>();
        Map<String, Object> attributes = initiateCustomizedAttributes4Node(organization);
        item.put("id", organization.getOrgId());
        item.put("text", organization.getName());
        item.put("isLeaf", getDicValueByCode("yes_or_no", organization.getIsLeaf()));
        item.put("orgCode", organization.getOrgCode());
        item.put("orgType", organization.getOrgType());
        item.put("remark", organization.getRemark());
        item.put("orgStatus", getDicValueByCode("org_status", organization.getOrgStatus()));
        // Organization 0 is always closed so its children get requested; other organizations are
        // closed only when hasChildren finds children.
        if(organization.getOrgId() == 0) {
            item.put("state", "closed");
        }else if(orgService.hasChildren(organization.getOrgId())){
            item.put("state", "closed");
        }else {
            item.put("state", "open");
        }
        item.put("attributes", attributes);
        return item;
    }
    
    // Raw organization field values that initiateAttributes4Node nests under the node's attributes
    // key.
    public Map<String, Object> initiateCustomizedAttributes4Node(Organization organization) {
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("isLeaf", organization.getIsLeaf());
        attributes.put("orgCode", organization.getOrgCode());
        attributes.put("orgType", organization.getOrgType());
        attributes.put("remark", organization.getRemark());
        attributes.put("orgStatus", organization.getOrgStatus());
        
        return attributes;
    }
    
    // Only null creates a new Organization here, unlike the other actions, so organizationId 0
    // loads the root and lets it be edited.
    @Override
    protected void prepareModel() throws Exception {
        if(organizationId != null) organization = orgService.getOrganization(organizationId);
        else organization = new Organization();
    }

    @Override
    public Organization getModel() {
        return organization;
    }
    
    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }
    
    public Integer getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }
    
}
