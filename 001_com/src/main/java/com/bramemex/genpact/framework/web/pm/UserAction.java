/*
 * Serves the user-administration pages under /pm/user as a Struts2 action, mostly through small
 * JSON or plain-text endpoints that the pages call. The endpoints page and list users, activate,
 * deactivate, save and delete them, check and change passwords, and assign or remove modules and
 * roles. Most handlers write their response directly through Struts2Utils and return null, so no
 * view result is used. The for* methods only return result names that the @Results list maps to
 * JSPs. The userId field is set from the request; prepareModel then uses it to load or create the
 * User held in entity, which getModel exposes as the model that savaUser saves.
 */
package com.bramemex.genpact.framework.web.pm;

import com.bramemex.genpact.framework.common.constants.CommonConstant;
import com.bramemex.genpact.framework.common.utils.PasswordUtil;
import com.bramemex.genpact.framework.persistence.entity.pm.Module;
import com.bramemex.genpact.framework.persistence.entity.pm.Organization;
import com.bramemex.genpact.framework.persistence.entity.pm.Role;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.persistence.entity.pm.Userorg;
import com.bramemex.genpact.framework.persistence.entity.pm.Userrole;
import com.bramemex.genpact.framework.service.exception.ServiceException;
import com.bramemex.genpact.framework.service.pm.ModuleService;
import com.bramemex.genpact.framework.service.pm.OperationService;
import com.bramemex.genpact.framework.service.pm.OrganizationService;
import com.bramemex.genpact.framework.service.pm.PermissionService;
import com.bramemex.genpact.framework.service.pm.RoleService;
import com.bramemex.genpact.framework.service.pm.UserService;
import com.bramemex.genpact.framework.service.pm.UserorgService;
import com.bramemex.genpact.framework.web.SimpleActionSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.userdetails.UserDetails;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;
import org.springside.modules.orm.hibernate.HibernateUtils;
import org.springside.modules.web.struts2.Struts2Utils;

/**
 * 用户信息Action类.
 */
@Namespace("/pm/user")
@Results({@Result(name = "success", location = "/WEB-INF/content/user/userQuery.jsp"),
        @Result(name = "forInsert", location = "/WEB-INF/content/user/userInsert.jsp"),
        @Result(name = "forUpdate", location = "/WEB-INF/content/user/userUpdate.jsp"),
        @Result(name = "forAssignPrivilege", location = "/WEB-INF/content/user/assignPrivilege.jsp"),
        @Result(name = "forAssignFunc", location = "/WEB-INF/content/user/addFunc.jsp"),
        @Result(name = "forAssignData", location = "/WEB-INF/content/user/addData.jsp"),
        @Result(name = "forSelectedFunc", location = "/WEB-INF/content/user/selectedFunc.jsp"),
        @Result(name = "forUnselectedFunc", location = "/WEB-INF/content/user/unselectedFunc.jsp"),
        @Result(name = "forSelectedData", location = "/WEB-INF/content/user/selectedData.jsp"),
        @Result(name = "forUnselectedData", location = "/WEB-INF/content/user/unselectedData.jsp"),
        @Result(name = "forUpdatePassword", location = "/WEB-INF/content/user/passwordUpdate.jsp"),
        @Result(name = "forAssignRole", location = "/WEB-INF/content/user/assignRole.jsp"),
        @Result(name = "forSelectedRole", location = "/WEB-INF/content/user/selectedRole.jsp"),
        @Result(name = "forUnselectedRole", location = "/WEB-INF/content/user/unselectedRole.jsp")})
public class UserAction extends SimpleActionSupport<User> {
	
    private static final long serialVersionUID = 1L;

    // Main service behind almost every endpoint: user lookup, save, delete, password update, and
    // the module and role assignments.
    @Autowired
    private UserService userManager;
    
    @Autowired
    private OrganizationService orgService;

    @Autowired
    private OperationService operationService;

    @Autowired
    private ModuleService moduleManager;

    @Autowired
    private PermissionService permissionService;
    
    @Autowired
    private UserorgService userorgService;
    
    @Autowired
    private RoleService roleService;

    // Paging state for searchUser. The default size of 5 is replaced by the request's rows
    // parameter on each search.
    private Page<User> page = new Page<User>(5);

    // Paging state for searchUnselectedRoles, which fills it through roleService.searchRole.
    private Page<Role> page4role = new Page<Role>(5);

    // Paging state for searchSelectedRoles; only page number and size are taken from the request.
    private Page<Userrole> page4Userrole = new Page<Userrole>(5);

    // Id of the user being worked on. When it is null, prepareModel builds a new User and savaUser
    // treats the save as an insert.
    private Integer userId;

    // Organization of the loaded user, or a blank one for a new user, exposed to views through the
    // getter and setter below.
    private Organization organization;
    private Userorg userorg;

    // Model object returned by getModel: a loaded user when userId is set, otherwise a fresh User.
    private User entity;

    // Renders {rows, total} for one page of users. The filters come from the request parameters,
    // and the page and rows parameters are required, because Integer.valueOf throws on a missing
    // or non-numeric value.
    public String searchUser() {
        List<PropertyFilter> filters = HibernateUtils.buildPropertyFilters(Struts2Utils.getRequest());

        // Sort column and direction are passed through unchanged; the service applies them when it
        // queries the page.
        page.setOrderBy(getRequest().getParameter("sort"));
        page.setOrder(getRequest().getParameter("order"));
        page.setPageNo(Integer.valueOf(getRequest().getParameter("page")));
        page.setPageSize(Integer.valueOf(getRequest().getParameter("rows")));
        // Fills page with both the result list and the total count, which are read back below.
        userManager.searchUser(page, filters);

        Map<String, Object> json = new HashMap<String, Object>();

        List<User> users = page.getResult();
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();

        for (User user : users) {
            Map<String, Object> row = new HashMap<String, Object>();

            row.put("userId", user.getUserId());
            row.put("sso", user.getSso());
            row.put("title", user.getTitle());
            row.put("email", user.getEmail());
            row.put("name", user.getName());
            // The dictionary label is shown to the user, and the raw code is also sent as
            // userStatusCode so the page can act on the status value itself.
            row.put("userStatus", getDicValueByCode("user_status", user.getUserStatus()));
            row.put("userStatusCode", user.getUserStatus());
            // A user is flagged as admin only when its id equals the super-admin constant. The
            // flag is shown as the yes_or_no dictionary label for code "1" or "0".
            if (CommonConstant._USER_SUPER_ADMIN_ID.equals(user.getUserId())) {
                row.put("isAdmin", getDicValueByCode("yes_or_no", "1"));
            } else {
                row.put("isAdmin", getDicValueByCode("yes_or_no", "0"));
            }

            rows.add(row);
        }

        json.put("rows", rows);
        json.put("total", page.getTotalCount());
        Struts2Utils.renderJson(json);
        return null;
    }

    // Loads the user, sets the activated status and saves it. Any exception, including a failed
    // lookup or save, produces a failure message instead of an error page.
    public String activateUser() {
        Map<String, Object> json = new HashMap<String, Object>();
        try {
            User user = userManager.getUser(userId);
            user.setUserStatus(CommonConstant._USER_STATUS_ACTIVATED);
            userManager.saveUser(user);
            json.put("success", true);
            json.put("message", getText("message.pm.user.activate.success"));
        } catch (Exception e) {
            e.printStackTrace();
            json.put("success", false);
            json.put("message", getText("message.pm.user.activate.failure"));
        }
        Struts2Utils.renderJson(json);
        return null;
    }

    // Mirrors activateUser but sets the deactivated status. Failures are caught the same way and
    // reported as JSON.
    public String deactivateUser() {
        Map<String, Object> json = new HashMap<String, Object>();
        try {
            User user = userManager.getUser(userId);
            user.setUserStatus(CommonConstant._USER_STATUS_DEACTIVATED);
            userManager.saveUser(user);
            json.put("success", true);
            json.put("message", getText("message.pm.user.deactivate.success"));
        } catch (Exception e) {
            e.printStackTrace();
            json.put("success", false);
            json.put("message", getText("message.pm.user.deactivate.failure"));
        }
        Struts2Utils.renderJson(json);
        return null;
    }

    // Saves the model user that prepareModel prepared and the request filled. A new user, with no
    // userId, has its password encoded and is created as activated. An existing user first has its
    // organization links removed, so that the orgId below replaces the old link rather than adding
    // another one.
    public String savaUser() throws Exception {
        Map<String, Object> json = new HashMap<String, Object>();
        ObjectMapper mapper = new ObjectMapper();
        String orgId = Struts2Utils.getRequest().getParameter("orgId");
        try {

            User user = getModel();
            if (userId==null) {
            	user.setPw(PasswordUtil.encode(user.getPw()));
            	
            	user.setUserStatus(CommonConstant._USER_STATUS_ACTIVATED);
            }else{
            	// Runs before the new link is built. An update sent without orgId therefore leaves
            	// the user with whatever deleteUserorg left behind, and no new link is added.
            	userorgService.deleteUserorg(user);
            }
            // A single Userorg is built from orgId and set as the user's only link. A non-numeric
            // orgId makes parseInt throw, and the catch turns that into a save failure.
            if(!StringUtils.isEmpty(orgId)) {
            	Organization org = orgService.getOrganization(Integer.parseInt(orgId));
            	Userorg uo = new Userorg();
            	uo.setOrganization(org);
            	uo.setUser(user);
            	List<Userorg> uos = new ArrayList<Userorg>();
            	uos.add(uo);
            	user.setUserorgs(uos);
            }
            
            	userManager.saveUser(user);
            json.put("success", true);
            json.put("message", getText("message.common.save.success"));
        } catch (Exception e) {
            // Any exception becomes a generic failure message, and the exception itself is not
            // logged here.
            json.put("success", false);
            json.put("message", getText("message.common.save.failure"));
        }
        // The map is serialized with Jackson and written as HTML text instead of through
        // renderJson; the client has to parse the body as JSON.
        String jsonString = mapper.writeValueAsString(json);
        Struts2Utils.renderHtml(jsonString);
        return null;
    }
    
    // Changes the password only when userId is the logged-in user and the request's opw, once
    // encoded, matches the stored password. The new password npw is handed to the service exactly
    // as received.
    public String updatePassword() throws Exception {
        Map<String, Object> json = new HashMap<String, Object>();
        ObjectMapper mapper = new ObjectMapper();
        try {
            String newPw = getRequest().getParameter("npw");
            // only the logged-in user's own password, and only with the old one
            boolean own = isOwnPassword(userManager.getUser(userId), PasswordUtil.encode(getRequest().getParameter("opw")));
            if (own) {
            	userManager.updatePassword(userId, newPw);
            }
            // success mirrors the ownership check, so a wrong old password returns a failure
            // message without raising an error.
            json.put("success", own);
            json.put("message", getText(own ? "message.common.save.success" : "message.common.save.failure"));
        } catch (Exception e) {
            json.put("success", false);
            json.put("message", getText("message.common.save.failure"));
        }
        String jsonString = mapper.writeValueAsString(json);
        Struts2Utils.renderHtml(jsonString);
        return null;
    }
    
    // Returns plain true or false for checking the old password on the client. Here the user id
    // comes from the userId request parameter, since the local variable hides the field. A missing
    // or non-numeric id makes parseInt throw, and nothing in this method catches it.
    public String checkOldPassword(){
    	String oPw = getRequest().getParameter("opw");
    	String userId = getRequest().getParameter("userId");
    	String encodeOldPw = PasswordUtil.encode(oPw);
    	User user = userManager.getUser(Integer.parseInt(userId));
    	if(isOwnPassword(user, encodeOldPw)){
    		Struts2Utils.renderText("true");
    	}else{
    		Struts2Utils.renderText("false");
    	}
    	return null;
    }

    /**
     * Whether the user is the logged-in one and the encoded password is its own: only a user's own
     * password is checked or changed.
     */
    private boolean isOwnPassword(User user, String encodedPw) {
    	// The stored password is compared with the encoded input, so the check only works while
    	// PasswordUtil.encode gives the same output for the same input.
    	return user.getUserId().equals(getLogonUserDetail().getUserId()) && encodedPw.equals(user.getPw());
    }

	// Deletes users whose ids arrive comma-separated in ids, one at a time and in order. The first
	// super admin met stops the loop with a failure response. For example, with ids=5,1,7 where 1
	// is the super admin, user 5 is already deleted, 7 is left untouched, and the reply is the
	// admin message.
	public String delete() {
        Map<String, Object> json = new HashMap<String, Object>();
        try {
            String ids = getRequest().getParameter("ids");
            String[] idArray = ids.split(",");
            for (int i = 0; i < idArray.length; i++) {
                Integer uid = Integer.parseInt(idArray[i]);
                if(userManager.isSuperAdmin(uid)){
                	json.put("success", false);
                	json.put("message", getText("message.pm.user.delete.admin"));
                	Struts2Utils.renderJson(json);
                	return null;
                }else{
                	userManager.delete(Integer.parseInt(idArray[i]));
                }
            }
            json.put("success", true);
            json.put("message", getText("message.pm.user.delete.success"));
        } catch (ServiceException e) {
            e.printStackTrace();
            json.put("success", false);
            json.put("message", getText("message.pm.user.delete.failure"));
        }
        Struts2Utils.renderJson(json);
        return null;
    }
    
    // Renders plain true or false from isSsoUnique, which receives both the proposed sso and the
    // user's current one from oldSso.
    public String checkSso() {
        HttpServletRequest request = ServletActionContext.getRequest();
        String newSso = request.getParameter("sso");
        String oldSso = request.getParameter("oldSso");
        if (userManager.isSsoUnique(newSso, oldSso)) {
            Struts2Utils.renderText("true");
        } else {
            Struts2Utils.renderText("false");
        }
        return null;
    }

    // Reads the login form's j_username field and answers true when a user with that sso exists.
    public String checkUserIsExisting() {
        String sso = getRequest().getParameter("j_username");
        User user = userManager.getUserBySso(sso);
        if (user != null) {
            Struts2Utils.renderText("true");
        } else {
            Struts2Utils.renderText("false");
        }
        return null;
    }

    // Lists the modules the user can already reach. Each row's privilege is the name of operation
    // 1, which is looked up again for every module.
    public String searchSelectedFunc() {
        Map<String, Object> json = new HashMap<String, Object>();
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();

        List<Module> modules = userManager.getAllAccessedFuncsByUser(userId);

        for (Module module : modules) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("moduleId", module.getModuleId());
            // The service assembles the function name as a slash-separated path, and each part is
            // then translated as a message key.
            row.put("name", convertMultipleLang(moduleManager.assembleFunctionName(module)));
            row.put("privilege", operationService.getOperation(1).getName());

            rows.add(row);
        }
        json.put("rows", rows);

        Struts2Utils.renderJson(json);
        return null;
    }

    // Lists every function and marks each one with isAssigned for this user. The privilege column
    // is filled only for assigned rows, using operation 1's name.
    public String searchUnselectedFunc() {
        Map<String, Object> json = new HashMap<String, Object>();
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        
        List<Module> modules = moduleManager.getAllFunctions();

        for (Module module : modules) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("moduleId", module.getModuleId());
            row.put("name", convertMultipleLang(module.getName()));

            if (moduleManager.isExistedUser(module.getModuleId(), userId)) {
                row.put("privilege", operationService.getOperation(1).getName());
                row.put("isAssigned", true);
            } else {
                row.put("isAssigned", false);
            }

            rows.add(row);
        }
        json.put("rows", rows);

        Struts2Utils.renderJson(json);
        return null;
    }

    // Splits the name on "/", translates each non-blank part as a message key and joins the
    // results with a leading "/". For example, "a//b" gives "/" + getText("a") + "/" +
    // getText("b"). An empty name gives "", and a null name throws.
    private String convertMultipleLang(String moduleName) {
        String[] mna = moduleName.split("/");
        String r = "";
        for (String mn : mna) {
            if(!StringUtils.isBlank(mn))
                r += "/" + getText(mn);
        }
        return r;
    }

    // Adds the modules listed in unselectedModuleIds to the user. The split runs outside the try,
    // so a missing parameter throws out of the method. A bad id fails during parsing, before
    // addModules runs, so in that case nothing is added.
    public String assignModules() throws Exception {
        Map<String, Object> json = new HashMap<String, Object>();
        ObjectMapper mapper = new ObjectMapper();
        String[] moduleIds = Struts2Utils.getRequest().getParameter("unselectedModuleIds").split(",");
        try {
            List<Integer> modules = new ArrayList<Integer>();
            for (String moduleId : moduleIds) {
                modules.add(Integer.parseInt(moduleId));
            }
            userManager.addModules(userId, modules);
            json.put("success", true);
            json.put("message", getText("message.common.save.success"));
        } catch (Exception e) {
            e.printStackTrace();
            json.put("success", false);
            json.put("message", getText("message.common.save.failure"));
        }
        String jsonString = mapper.writeValueAsString(json);
        Struts2Utils.renderHtml(jsonString);
        return null;
    }

    // Removes the modules in selectedModuleIds from the user. Its error handling matches
    // assignModules: split outside the try, parse failures reported before any removal.
    public String unassignModules() throws Exception {
        Map<String, Object> json = new HashMap<String, Object>();
        ObjectMapper mapper = new ObjectMapper();
        String[] moduleIds = Struts2Utils.getRequest().getParameter("selectedModuleIds").split(",");
        try {
            List<Integer> modules = new ArrayList<Integer>();
            for (String moduleId : moduleIds) {
                modules.add(Integer.parseInt(moduleId));
            }
            userManager.deleteModules(userId, modules);
            json.put("success", true);
            json.put("message", getText("message.common.save.success"));
        } catch (Exception e) {
            e.printStackTrace();
            json.put("success", false);
            json.put("message", getText("message.common.save.failure"));
        }
        String jsonString = mapper.writeValueAsString(json);
        Struts2Utils.renderHtml(jsonString);
        return null;
    }

    // Builds the module tree for the logged-in user, found by sso, not for the userId field. The
    // id parameter is passed on as the node id to expand.
    public String displayAccessedModulesByUser() {
    	UserDetails userDetails = this.getLogonUserDetail();
        String rid = getRequest().getParameter("id");

        String sso = userDetails.getUsername();
        User user = userManager.getUserBySso(sso);

        List<Map<String, Object>> modules = permissionService.getAccessedModulesByUser(user, rid);
        
        for (Map<String, Object> module : modules) {
			String key = (String)module.get("text");
			// getText(key, key) falls back to the key itself, so a node whose text has no message
			// still shows its raw key.
			module.put("text", this.getText(key, key));
		}
        
        Struts2Utils.renderJson(modules);
        return null;
    }

    // Lists every user for a picker. The value is the sso, and the label is "sso|name", for
    // example "u1|Alice".
    public String getAllUsers() {
        List<User> users = userManager.getAllUser();
        List<Map<String, Object>> allUsers = new ArrayList<Map<String, Object>>();
        for (User user : users) {
            Map<String, Object> u = new HashMap<String, Object>();
            u.put("sso", user.getSso());
            u.put("name", user.getSso() + "|" + user.getName());
            allUsers.add(u);
        }

        Struts2Utils.renderJson(allUsers);
        return null;
    }

    // Pages through all roles, not only those missing from the user, and flags each row with
    // isAssigned. This makes one isExistedUser call per role on the page.
    public String searchUnselectedRoles() {
        List<PropertyFilter> filters = HibernateUtils.buildPropertyFilters(Struts2Utils.getRequest());

        page4role.setOrderBy(getRequest().getParameter("sort"));
        page4role.setOrder(getRequest().getParameter("order"));
        page4role.setPageNo(Integer.valueOf(getRequest().getParameter("page")));
        page4role.setPageSize(Integer.valueOf(getRequest().getParameter("rows")));
        roleService.searchRole(page4role, filters);

        Map<String, Object> json = new HashMap<String, Object>();

        List<Role> roles = page4role.getResult();
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();

        for (Role role : roles) {
            Map<String, Object> row = new HashMap<String, Object>();

            row.put("roleId", role.getRoleId());
            row.put("name", role.getName());
            row.put("remark", role.getRemark());
            row.put("isAssigned", roleService.isExistedUser(role.getRoleId(), userId));
            rows.add(row);
        }

        json.put("rows", rows);
        json.put("total", page4role.getTotalCount());
        Struts2Utils.renderJson(json);
        return null;
    }


    // Pages through the roles already given to the user. The service returns the rows and also
    // fills page4Userrole's total. Sorting is not taken from the request here.
    public String searchSelectedRoles() {
        List<PropertyFilter> filters = HibernateUtils.buildPropertyFilters(Struts2Utils.getRequest());
        page4Userrole.setPageNo(Integer.valueOf(getRequest().getParameter("page")));
        page4Userrole.setPageSize(Integer.valueOf(getRequest().getParameter("rows")));
        Map<String, Object> json = new HashMap<String, Object>();

        List<Role> roles = userManager.findRolesInUserByCondition(userId, page4Userrole, filters);
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();

        for (Role role : roles) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("roleId", role.getRoleId());
            row.put("name", role.getName());
            row.put("remark", role.getRemark());

            rows.add(row);
        }

        json.put("rows", rows);
        json.put("total", page4Userrole.getTotalCount());

        Struts2Utils.renderJson(json);
        return null;
    }

    // Adds the roles whose ids arrive in roleUnselectedUserIds. Reading, parsing and saving all
    // sit inside the try, so any failure becomes the generic save failure.
    public String assignRole() throws Exception {
        Map<String, Object> json = new HashMap<String, Object>();
        ObjectMapper mapper = new ObjectMapper();
        try {
            String[] roleIds = getRequest().getParameter("roleUnselectedUserIds").split(",");
            List<Integer> roles = new ArrayList<Integer>();
            for (String roleId : roleIds) {
                roles.add(Integer.parseInt(roleId));
            }
            userManager.addRoles(userId, roles);
            json.put("success", true);
            json.put("message", getText("message.common.save.success"));
        } catch (Exception e) {
            json.put("success", false);
            json.put("message", getText("message.common.save.failure"));
        }

        String jsonString = mapper.writeValueAsString(json);
        Struts2Utils.renderHtml(jsonString);
        return null;
    }

    // Removes the roles listed in roleSelectedUserIds. Only ServiceException is caught, so a
    // missing parameter or a non-numeric id escapes this method instead of producing a JSON reply.
    public String unassignRole() throws Exception {
        Map<String, Object> json = new HashMap<String, Object>();
        ObjectMapper mapper = new ObjectMapper();

        try {
            String[] roleIds = getRequest().getParameter("roleSelectedUserIds").split(",");
            List<Integer> roles = new ArrayList<Integer>();
            for (String roleId : roleIds) {
                roles.add(Integer.parseInt(roleId));
            }
            userManager.deleteRoles(userId, roles);
            json.put("success", true);
            json.put("message", getText("message.common.delete.success"));
        } catch (ServiceException e) {
            e.printStackTrace();
            json.put("success", false);
            json.put("message", getText("message.common.delete.failure"));
        }
        String jsonString = mapper.writeValueAsString(json);
        Struts2Utils.renderHtml(jsonString);

        return null;
    }

    // The methods from here on only return result names. The @Results annotation maps each name it
    // lists to a JSP under /WEB-INF/content/user.
    public String forQuery() {
        return SUCCESS;
    }

    public String forInsert() {
        return "forInsert";
    }

    public String forUpdate() {
        return "forUpdate";
    }

    public String forView() {
        return "forView";
    }

    public String forAssignPrivilege() {
        return "forAssignPrivilege";
    }

    public String forAssignFunc() {
        return "forAssignFunc";
    }

    public String forAssignRole() {
        return "forAssignRole";
    }

    public String forSelectedRole() {
        return "forSelectedRole";
    }

    public String forUnselectedRole() {
        return "forUnselectedRole";
    }

    public String forAssignData() {
        return "forAssignData";
    }

    public String forSelectedFunc() {
        return "forSelectedFunc";
    }

    public String forUnselectedFunc() {
        return "forUnselectedFunc";
    }

    public String forSelectedData() {
        return "forSelectedData";
    }

    public String forUnselectedData() {
        return "forUnselectedData";
    }
    
    public String forUpdatePassword() {
        return "forUpdatePassword";
    }

    // prepareModel reads userId, so it has to be set before prepareModel runs; otherwise a new
    // empty User becomes the model.
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    // For a known id, loads the user and its organization. Otherwise it creates a blank User,
    // Organization and Userorg for an insert form or savaUser.
    @Override
    protected void prepareModel() throws Exception {
        if (userId != null) {
            entity = userManager.getUser(userId);
            organization = userManager.getOrgByUser(userId);
        } else {
            entity = new User();
            organization = new Organization();
            userorg = new Userorg();
        }
    }

    // Returns whatever prepareModel put in entity, which is null if prepareModel has not run yet.
    @Override
    public User getModel() {
        return entity;
    }

    // Holds the organization found for the loaded user, or a blank one for a new user, so views
    // can show or bind it.
    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }
}
