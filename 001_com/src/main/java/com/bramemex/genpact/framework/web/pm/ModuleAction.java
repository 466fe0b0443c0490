/*
 * Serves the module-management screens under /pm/module. These cover the module tree, saving and
 * deleting modules, and linking users and roles to a module. The tree is returned one level at a
 * time, starting from module 0, with each node built by initiateAttributes4Node. The bound
 * moduleId drives both prepareModel, which supplies the Module that save persists, and the user
 * and role methods, which pass it to ModuleService. The Ajax methods write their reply straight to
 * the response and return null, while the for* methods only return the result names mapped to the
 * JSP pages.
 */
package com.bramemex.genpact.framework.web.pm;

import com.bramemex.genpact.framework.persistence.entity.pm.Module;
import com.bramemex.genpact.framework.persistence.entity.pm.Role;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.service.exception.ServiceException;
import com.bramemex.genpact.framework.service.pm.ModuleService;
import com.bramemex.genpact.framework.service.pm.OperationService;
import com.bramemex.genpact.framework.service.pm.RoleService;
import com.bramemex.genpact.framework.service.pm.UserService;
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
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;
import org.springside.modules.orm.hibernate.HibernateUtils;
import org.springside.modules.web.struts2.Struts2Utils;

/**
 * 模块管理
 *
 * @Package com.bramemex.genpact.framework.web.pm
 *
 */

@Namespace("/pm/module")
@Results({
    // Each name returned by a for* method maps to a JSP here; forInsert and forUpdate share one
    // page, and the JSON methods never reach this table because they return null.
    @Result(name = "success", location = "/WEB-INF/content/module/moduleQuery.jsp"),
    @Result(name = "forInsert", location = "/WEB-INF/content/module/moduleInsert.jsp"),
    @Result(name = "forUpdate", location = "/WEB-INF/content/module/moduleInsert.jsp"),
    @Result(name = "forAssignPrivilege", location = "/WEB-INF/content/module/assignPrivilege.jsp"),
    @Result(name = "forAssignUser", location = "/WEB-INF/content/module/addUser.jsp"),
    @Result(name = "forAssignRole", location = "/WEB-INF/content/module/addRole.jsp"),
    @Result(name = "forSelectedUser", location = "/WEB-INF/content/module/selectedUser.jsp"),
    @Result(name = "forUnselectedUser", location = "/WEB-INF/content/module/unselectedUser.jsp"),
    @Result(name = "forSelectedRole", location = "/WEB-INF/content/module/selectedRole.jsp"),
    @Result(name = "forUnselectedRole", location = "/WEB-INF/content/module/unselectedRole.jsp")
})
public class ModuleAction extends SimpleActionSupport<Module> {
    private static final long serialVersionUID = 1L;
    // Bound from the request. prepareModel uses it to choose between a new Module and a loaded
    // one, and the user, role and privilege methods use it as the target module.
    private Integer moduleId;
    // Set by forAssignPrivilege so the privilege-assignment page can show the module's name.
    private String moduleName;
    // The model handed out by getModel; each prepareModel call replaces it.
    private Module module;
    @Autowired
    private ModuleService moduleManager;
    @Autowired
    private UserService userManager;
    @Autowired
    private OperationService operationService;
    @Autowired
    private RoleService roleService;
    // Paging state for both user grids; the initial size of 5 is overwritten by the rows parameter
    // in each user search.
    private Page<User> page4user = new Page<User>(5);
    // Paging state for both role grids; its initial size of 5 is likewise replaced by the rows
    // parameter.
    private Page<Role> page4role = new Page<Role>(5);
    
    // With no id parameter the reply is a one-element list holding module 0 as the root. With an
    // id, each direct child from getAllChildren becomes a node, so id=3 lists the children of
    // module 3 and the tree is fetched one level per request. A non-integer id makes parseInt
    // throw NumberFormatException.
    public String getNodes() {
        String id = getRequest().getParameter("id");
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        if(StringUtils.isEmpty(id)) {
            Module root = moduleManager.getModule(new Integer(0));
            Map<String, Object> item = initiateAttributes4Node(root);
            items.add(item);
        }else {
            List<Module> modules = moduleManager.getAllChildren(Integer.parseInt(id));
            for(Module module : modules) {
                Map<String, Object> item = initiateAttributes4Node(module);
                items.add(item);
            }
        }
        // The JSON is written straight to the response, and returning null tells Struts not to
        // render a result page.
        Struts2Utils.renderJson(items);
        return null;
    }
    
    // Persists the model prepared by prepareModel, so an insert arrives with moduleId empty or 0
    // and an update with the existing id. Any exception becomes success=false with the
    // save-failure message instead of propagating.
    public String save() throws Exception {
        Map<String, Object> json = new HashMap<String, Object>();
        ObjectMapper mapper = new ObjectMapper();
        try {
            moduleManager.saveModule(getModel());
            json.put("success", true);
            json.put("message", getText("message.common.save.success"));
        }catch(Exception e) {
            json.put("success", false);
            json.put("message", getText("message.common.save.failure"));
        }
        // The reply is serialized with Jackson and sent through renderHtml, unlike delete which
        // uses renderJson, so the client gets JSON text under an HTML content type.
        String jsonString = mapper.writeValueAsString(json);
        Struts2Utils.renderHtml(jsonString);
        return null;
    }
    
    // Deletes the module named by the moduleId request parameter, which is read directly rather
    // than taken from the bound field. Only ServiceException becomes a failure reply; a missing or
    // non-numeric id makes parseInt throw out of the method.
    public String delete() {
        Map<String, Object> json = new HashMap<String, Object>();
        try {
            String moduleId = getRequest().getParameter("moduleId");
            moduleManager.delete(Integer.parseInt(moduleId));
            json.put("success", true);
            json.put("message", getText("message.pm.user.delete.success"));
        }catch(ServiceException e) {
            e.printStackTrace();
            json.put("success", false);
            json.put("message", getText("message.pm.user.delete.failure"));
        }
        Struts2Utils.renderJson(json);
        return null;
    }
    
    //查询模块下拥有某操作（privilege.privilegeId = 1）的users
    public String searchSelectedUser() {
        page4user.setPageNo(Integer.valueOf(getRequest().getParameter("page")));
        page4user.setPageSize(Integer.valueOf(getRequest().getParameter("rows")));
        Map<String, Object> conditions = new HashMap<String, Object>();
        List<User> users = moduleManager.getAllUsersByModule(moduleId, page4user, conditions);
        Map<String, Object> json = new HashMap<String, Object>();
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for(User user : users) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("userId", user.getUserId());
            row.put("sso", user.getSso());
            row.put("email", user.getEmail());
            row.put("name", user.getName());
            // Every row is labelled with the name of operation 1, fetched again for each row.
            row.put("privilege", operationService.getOperation(1).getName());
            
            rows.add(row);
        }
        json.put("rows", rows);
        json.put("total", page4user.getTotalCount());
        Struts2Utils.renderJson(json);
        return null;
    }
    
    //查询所有users，并标记：是否已分配给该模块ISASSIGNED；已分配的带操作名称PRIVILEGE
    public String searchUnselectedUser() {
        // Filters are built from the request parameters by HibernateUtils. sort and order set the
        // ordering column and direction before searchUser fills page4user with results and a
        // total.
        List<PropertyFilter> filters = HibernateUtils.buildPropertyFilters(Struts2Utils.getRequest());
        page4user.setOrderBy(getRequest().getParameter("sort"));
        page4user.setOrder(getRequest().getParameter("order"));
        page4user.setPageNo(Integer.valueOf(getRequest().getParameter("page")));
        page4user.setPageSize(Integer.valueOf(getRequest().getParameter("rows")));
        userManager.searchUser(page4user, filters);
        Map<String, Object> json = new HashMap<String, Object>();
        List<User> users = page4user.getResult();
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for(User user : users) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("userId", user.getUserId());
            row.put("sso", user.getSso());
            row.put("email", user.getEmail());
            row.put("name", user.getName());
            // One isExistedUser call per row sets the flag. Only assigned rows get a privilege
            // value, so unassigned rows have no privilege key at all.
            if(moduleManager.isExistedUser(moduleId, user.getUserId())) {
                row.put("privilege", operationService.getOperation(1).getName());
                row.put("isAssigned", true);
            }else {
                row.put("isAssigned", false);
            }
            
            rows.add(row);
        }
        json.put("rows", rows);
        json.put("total", page4user.getTotalCount());
        Struts2Utils.renderJson(json);
        return null;
    }
    
    // Links the comma-separated ids in unselectedUserIds to moduleId; for "4,9" the list [4, 9]
    // goes to addUsers in one call. The split runs before the try, so a missing parameter throws,
    // while a non-numeric id or a service error yields success=false.
    public String addUsers() throws Exception {
        Map<String, Object> json = new HashMap<String, Object>();
        ObjectMapper mapper = new ObjectMapper();
        String[] userIds = Struts2Utils.getRequest().getParameter("unselectedUserIds").split(",");
        try {
            List<Integer> users = new ArrayList<Integer>();
            for(String userId : userIds) {
                users.add(Integer.valueOf(Integer.parseInt(userId)));
            }
            moduleManager.addUsers(moduleId, users);
            json.put("success", true);
            json.put("message", getText("message.common.save.success"));
        }catch(Exception e) {
            e.printStackTrace();
            json.put("success", false);
            json.put("message", getText("message.common.save.failure"));
        }
        String jsonString = mapper.writeValueAsString(json);
        Struts2Utils.renderHtml(jsonString);
        return null;
    }
    
    // Removes the users listed in selectedUserIds from moduleId. Here the split sits inside the
    // try, so a missing parameter also ends as success=false with the delete-failure message.
    public String deleteUsers() throws Exception {
        Map<String, Object> json = new HashMap<String, Object>();
        ObjectMapper mapper = new ObjectMapper();
        try {
            String[] userIds = getRequest().getParameter("selectedUserIds").split(",");
            List<Integer> users = new ArrayList<Integer>();
            for(String userId : userIds) {
                users.add(Integer.valueOf(Integer.parseInt(userId)));
            }
            moduleManager.deleteUsers(moduleId, users);
            json.put("success", true);
            json.put("message", getText("message.common.delete.success"));
        }catch(Exception e) {
            e.printStackTrace();
            json.put("success", false);
            json.put("message", getText("message.common.delete.failure"));
        }
        String jsonString = mapper.writeValueAsString(json);
        Struts2Utils.renderHtml(jsonString);
        return null;
    }
    
    //查询模块下拥有某操作（privilege.privilegeId = 1）的roles
    public String searchSelectedRole() {
        page4role.setPageNo(Integer.valueOf(getRequest().getParameter("page")));
        page4role.setPageSize(Integer.valueOf(getRequest().getParameter("rows")));
        Map<String, Object> conditions = new HashMap<String, Object>();
        List<Role> roles = moduleManager.getAllRolesByModule(moduleId, page4role, conditions);
        Map<String, Object> json = new HashMap<String, Object>();
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for(Role role : roles) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("roleId", role.getRoleId());
            row.put("name", role.getName());
            row.put("privilege", operationService.getOperation(1).getName());
            
            rows.add(row);
        }
        json.put("rows", rows);
        json.put("total", page4role.getTotalCount());
        Struts2Utils.renderJson(json);
        return null;
    }
    
    //查询所有roles，并标记：是否已分配给该模块ISASSIGNED；已分配的带操作名称PRIVILEGE
    public String searchUnselectedRole() {
        List<PropertyFilter> filters = HibernateUtils.buildPropertyFilters(Struts2Utils.getRequest());
        page4role.setOrderBy(getRequest().getParameter("sort"));
        page4role.setOrder(getRequest().getParameter("order"));
        page4role.setPageNo(Integer.valueOf(getRequest().getParameter("page")));
        page4role.setPageSize(Integer.valueOf(getRequest().getParameter("rows")));
        roleService.searchRole(page4role, filters);
        Map<String, Object> json = new HashMap<String, Object>();
        List<Role> roles = page4role.getResult();
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for(Role role : roles) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("roleId", role.getRoleId());
            row.put("name", role.getName());
            if(moduleManager.isExistedRole(moduleId, role.getRoleId())) {
                row.put("privilege", operationService.getOperation(1).getName());
                row.put("isAssigned", true);
            }else {
                row.put("isAssigned", false);
            }
            
            rows.add(row);
        }
        json.put("rows", rows);
        json.put("total", page4role.getTotalCount());
        Struts2Utils.renderJson(json);
        return null;
    }
    
    // Same flow as addUsers, with ids taken from unselectedRoleIds; the split again runs outside
    // the try.
    public String addRoles() throws Exception {
        Map<String, Object> json = new HashMap<String, Object>();
        ObjectMapper mapper = new ObjectMapper();
        String[] roleIds = Struts2Utils.getRequest().getParameter("unselectedRoleIds").split(",");
        try {
            List<Integer> roles = new ArrayList<Integer>();
            for(String roleId : roleIds) {
                roles.add(Integer.valueOf(Integer.parseInt(roleId)));
            }
            moduleManager.addRoles(moduleId, roles);
            json.put("success", true);
            json.put("message", getText("message.common.save.success"));
        }catch(Exception e) {
            e.printStackTrace();
            json.put("success", false);
            json.put("message", getText("message.common.save.failure"));
        }
        String jsonString = mapper.writeValueAsString(json);
        Struts2Utils.renderHtml(jsonString);
        return null;
    }
    
    // Same flow as deleteUsers, with ids from selectedRoleIds passed to deleteRoles.
    public String deleteRoles() throws Exception {
        Map<String, Object> json = new HashMap<String, Object>();
        ObjectMapper mapper = new ObjectMapper();
        try {
            String[] roleIds = getRequest().getParameter("selectedRoleIds").split(",");
            List<Integer> roles = new ArrayList<Integer>();
            for(String roleId : roleIds) {
                roles.add(Integer.valueOf(Integer.parseInt(roleId)));
            }
            moduleManager.deleteRoles(moduleId, roles);
            json.put("success", true);
            json.put("message", getText("message.common.delete.success"));
        }catch(Exception e) {
            e.printStackTrace();
            json.put("success", false);
            json.put("message", getText("message.common.delete.failure"));
        }
        String jsonString = mapper.writeValueAsString(json);
        Struts2Utils.renderHtml(jsonString);
        return null;
    }
    
    // Opens the module query page through the success result.
    public String forQuery() {
        return SUCCESS;
    }
    
    public String forInsert() {
        return "forInsert";
    }
    
    public String forUpdate() {
        return "forUpdate";
    }
    
    // Loads the module named by moduleId only to expose its name to the privilege page through
    // getModuleName.
    public String forAssignPrivilege() {
        moduleName = moduleManager.getModule(moduleId).getName();
        return "forAssignPrivilege";
    }
    
    public String forAssignUser() {
        return "forAssignUser";
    }
    
    public String forAssignRole() {
        return "forAssignRole";
    }
    
    public String forSelectedUser() {
        return "forSelectedUser";
    }
    
    public String forUnselectedUser() {
        return "forUnselectedUser";
    }
    
    public String forSelectedRole() {
        return "forSelectedRole";
    }
    
    public String forUnselectedRole() {
        return "forUnselectedRole";
    }

    // A null or 0 moduleId yields a fresh Module, so the root module 0 is never loaded here and a
    // save with id 0 works on a new object. Any other id, such as 7, loads module 7 for save to
    // update.
    @Override
    protected void prepareModel() throws Exception {
        if(moduleId == null || moduleId == 0) module = new Module();
        else module = moduleManager.getModule(moduleId);
    }

    // Returns the object built by prepareModel; it is null until prepareModel has run.
    @Override
    public Module getModel() {
        return module;
    }
    
    /**
     * Build Module node for easyui tree. id is the module id, text is module name, other attributes
     * are customized;
     * @param module
     * @return
     */
    public Map<String, Object> initiateAttributes4Node(Module module) {
        Map<String, Object> item = new HashMap<String, Object>();
        Map<String, Object> attributes = initiateCustomizedAttributes4Node(module);
        item.put("id", module.getModuleId());
        // The module name is tried as a message key, falling back to the name itself when no such
        // key exists.
        item.put("text", getText(module.getName(), module.getName()));
        item.put("isLeaf", getDicValueByCode("module_type", module.getIsLeaf()));
        item.put("path", module.getPath());
        item.put("sysModule", module.getSysModule());
        item.put("privilegeModule", module.getPrivilegeModule());
        item.put("indexPage", module.getIndexPage());
        item.put("order", module.getOrderNum());
        item.put("moduleStatus", getDicValueByCode("module_status", module.getModuleStatus()));
        // The root is always marked closed so the tree will request its children. Other modules
        // are closed only when hasChildren reports some, which leaves leaf nodes open with no
        // further request.
        if(module.getModuleId() == 0) {
            item.put("state", "closed");
        }else if(moduleManager.hasChildren(module.getModuleId())){
            item.put("state", "closed");
        }else {
            item.put("state", "open");
        }
        item.put("attributes", attributes);
        return item;
    }
    
    // Raw values of the module fields, nested under attributes by initiateAttributes4Node;
    // orderNum appears only in the top-level item.
    public Map<String, Object> initiateCustomizedAttributes4Node(Module module) {
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("isLeaf", module.getIsLeaf());
        attributes.put("path", module.getPath());
        attributes.put("sysModule", module.getSysModule());
        attributes.put("privilegeModule", module.getPrivilegeModule());
        attributes.put("indexPage", module.getIndexPage());
        attributes.put("moduleStatus", module.getModuleStatus());
        
        return attributes;
    }
    
    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }
    
    public Module getModule() {
        return module;
    }

    public void setModule(Module module) {
        this.module = module;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
    
}
