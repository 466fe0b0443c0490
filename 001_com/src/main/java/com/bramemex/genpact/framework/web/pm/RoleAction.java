/*
 * Serves the role-management screens under /pm/role: paged role search, saving and deleting roles,
 * assigning users to a role, granting modules (functions) and granting field privileges. Data
 * endpoints write JSON (or JSON text sent as HTML) straight to the response and return null, so
 * Struts renders no result page. The for* methods only return result names that the annotations
 * map to JSPs. prepareModel loads role from roleId, and getModel hands that instance to save and
 * to Struts parameter binding. roleId also scopes every assign and unassign call, so each request
 * must carry it.
 */
package com.bramemex.genpact.framework.web.pm;

import com.bramemex.genpact.framework.common.constants.CommonConstant;
import com.bramemex.genpact.framework.common.utils.StringUtil;
import com.bramemex.genpact.framework.persistence.entity.pm.Field;
import com.bramemex.genpact.framework.persistence.entity.pm.Module;
import com.bramemex.genpact.framework.persistence.entity.pm.Role;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.persistence.entity.pm.Usergroup;
import com.bramemex.genpact.framework.persistence.entity.pm.Userrole;
import com.bramemex.genpact.framework.service.exception.ServiceException;
import com.bramemex.genpact.framework.service.pm.FieldService;
import com.bramemex.genpact.framework.service.pm.GroupService;
import com.bramemex.genpact.framework.service.pm.ModuleService;
import com.bramemex.genpact.framework.service.pm.OperationService;
import com.bramemex.genpact.framework.service.pm.RoleService;
import com.bramemex.genpact.framework.service.pm.UserService;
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
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;
import org.springside.modules.orm.hibernate.HibernateUtils;
import org.springside.modules.web.struts2.Struts2Utils;

/**
 * Every result name that a for* method returns needs an entry here; forInsert and forUpdate share
 * the same insert JSP.
 */
@Namespace("/pm/role")
@Results({
		@Result(name = "success", location = "/WEB-INF/content/role/roleQuery.jsp"),
		@Result(name = "forInsert", location = "/WEB-INF/content/role/roleInsert.jsp"),
		@Result(name = "forUpdate", location = "/WEB-INF/content/role/roleInsert.jsp"),
		@Result(name = "forAssignUser", location = "/WEB-INF/content/role/assignUser.jsp"),
		
		@Result(name = "forSelectedUser", location = "/WEB-INF/content/role/selectedUser.jsp"),
		@Result(name = "forUnselectedUser", location = "/WEB-INF/content/role/unselectedUser.jsp"),
		@Result(name = "forAssignPrivilege", location = "/WEB-INF/content/role/assignPrivilege.jsp"),
		@Result(name = "forAssignFunc", location = "/WEB-INF/content/role/addFunc.jsp"),
		@Result(name = "forAssignData", location = "/WEB-INF/content/role/addData.jsp"),
		
		@Result(name = "forSelectedFunc", location = "/WEB-INF/content/role/selectedFunc.jsp"),
		@Result(name = "forUnselectedFunc", location = "/WEB-INF/content/role/unselectedFunc.jsp"),
		@Result(name = "forSelectedData", location = "/WEB-INF/content/role/selectedData.jsp"),
		@Result(name = "forUnselectedData", location = "/WEB-INF/content/role/unselectedData.jsp"),
		@Result(name = "forAssignField", location = "/WEB-INF/content/role/assignField.jsp")
})
public class RoleAction extends SimpleActionSupport<Role> {

	private static final long serialVersionUID = 1L;

	// Model instance set by prepareModel: a new Role, or the persisted one when roleId is set.
	private Role role;
	// Null or 0 means a new role; any other value is looked up through roleService.
	private Integer roleId;
	// The size of 5 is only a default: each search method that pages overwrites it with the "rows"
	// request parameter.
	private Page<Role> page = new Page<Role>(5);
	private Page<User> page4User = new Page<User>(5);
	private Page<Userrole> page4Userrole = new Page<Userrole>(5);
	private Page<Usergroup> page4Usergroup = new Page<Usergroup>(5);

	@Autowired
	private RoleService roleService;
	
	@Autowired
	private UserService userManager;
	
	@Autowired
	private GroupService groupService;
	
	@Autowired
	private OperationService operationService;

	@Autowired
	private ModuleService  moduleManager;
	
	@Autowired
	private FieldService  fieldService;
	
	@SuppressWarnings("unchecked")
	public String search() {
		// Filters come from request parameters whose names follow the springside filter naming
		// form, such as group_EQI_groupId used below.
		List<PropertyFilter> filters = HibernateUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		page.setOrderBy(getRequest().getParameter("sort"));
		page.setOrder(getRequest().getParameter("order"));

		// Integer.valueOf throws NumberFormatException when "page" or "rows" is missing or not
		// numeric, and nothing here catches it.
		page.setPageNo(Integer.valueOf(getRequest().getParameter(
				"page")));
		page.setPageSize(Integer.valueOf(getRequest().getParameter(
				"rows")));

		// searchRole fills the page in place, so its result list and total count are read from
		// page afterwards.
		roleService.searchRole(page, filters);
		Map<String, Object> json = new HashMap<String, Object>();
		List<Role> roles = page.getResult();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Role role : roles) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("roleId", role.getRoleId());
			row.put("name", role.getName());
			row.put("remark", role.getRemark());
			rows.add(row);
		}
		json.put("rows", rows);
		json.put("total", page.getTotalCount());
		// Returns the rows and total shape (current page rows plus overall count) that the grid on
		// the query page consumes.
		Struts2Utils.renderJson(json);
		return null;
	}

	@SuppressWarnings("unchecked")
	public String save() throws Exception {

		Map<String, Object> json = new HashMap<String, Object>();
		ObjectMapper mapper = new ObjectMapper();

		try {

			roleService.saveRole(getModel());
			json.put("success", true);
			json.put("message", this.getText("message.common.save.success"));
		} catch (Exception e) {

			json.put("success", false);
			json.put("message", this.getText("message.common.save.failure"));
		}
		String jsonString = mapper.writeValueAsString(json);
		Struts2Utils.renderHtml(jsonString);
		return null;
	}
	@SuppressWarnings("unchecked")
	public String delete() {

		Map<String, Object> json = new HashMap<String, Object>();
		try {
			String id = getRequest().getParameter("_role_id");
			roleService.deleteRole(Integer.parseInt(id));

			json.put("success", true);
			json.put("message", this.getText("message.common.delete.success"));
		} catch (ServiceException e) {
			e.printStackTrace();
			json.put("success", false);
			json.put("message", this.getText("message.common.delete.failure"));
		}
		Struts2Utils.renderJson(json);
		return null;
	}

	@SuppressWarnings("unchecked")
	public String addUsers() throws Exception {
		Map<String, Object> json = new HashMap<String, Object>();
		ObjectMapper mapper = new ObjectMapper();
		
		try{
			String[] userIds = getRequest().getParameter("roleUnselectedUserIds").split(",");
			List<Integer> users = new ArrayList<Integer>();
			for(String userId : userIds) {
				users.add(Integer.parseInt(userId));
			}
			
			// roleId must already be bound from the request, because the ids are linked to that
			// role.
			roleService.addUsers(roleId, users);
			json.put("success", true);
			json.put("message", this.getText("message.common.save.success"));
		}catch(Exception ex){
			json.put("success", false);
			json.put("message", this.getText("message.common.save.failure"));
		}
		
		String jsonString = mapper.writeValueAsString(json);
		Struts2Utils.renderHtml(jsonString);
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public String deleteUsers() throws Exception {
		Map<String, Object> json = new HashMap<String, Object>();
		ObjectMapper mapper = new ObjectMapper();
		
		try{
			String[] userIds = getRequest().getParameter("roleSelectedUserIds").split(",");
			List<Integer> users = new ArrayList<Integer>();
			for(String userId : userIds) {
				users.add(Integer.parseInt(userId));
			}
			
			roleService.deleteUsers(roleId, users);
			json.put("success", true);
			json.put("message", this.getText("message.common.delete.success"));
		}catch(ServiceException ex){
			ex.printStackTrace();
			json.put("success", false);
			json.put("message", this.getText("message.common.delete.failure"));
		}
		
		String jsonString = mapper.writeValueAsString(json);
		Struts2Utils.renderHtml(jsonString);
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public String searchSelectedUser() throws Exception {
		List<PropertyFilter> filters = HibernateUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		
		this.page4Userrole.setPageNo(Integer.valueOf(getRequest().getParameter("page")));
		this.page4Userrole.setPageSize(Integer.valueOf(getRequest().getParameter("rows")));
		Map<String, Object> json = new HashMap<String, Object>();
		List<User> users = this.roleService.findUsersInRoleByCondition(roleId, page4Userrole, filters);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();		
		for (User user : users) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("userId", user.getUserId());
			row.put("sso", user.getSso());
			row.put("title", user.getTitle());
			row.put("email", user.getEmail());
			row.put("name", user.getName());
			rows.add(row);
		}
		json.put("rows", rows);
		// The total is read after the call, because findUsersInRoleByCondition fills page4Userrole
		// while returning the user list.
		json.put("total", page4Userrole.getTotalCount());
		
		Struts2Utils.renderJson(json);
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public String searchUnselectedUser() throws Exception {
		String groupId = getRequest().getParameter("group_EQI_groupId");
		
		if(StringUtils.isEmpty(groupId)){
			List<PropertyFilter> filters = HibernateUtils
					.buildPropertyFilters(Struts2Utils.getRequest());
			
			page4User.setOrderBy(getRequest().getParameter("sort"));
			page4User.setOrder(getRequest().getParameter("order"));
			page4User.setPageNo(Integer.valueOf(getRequest().getParameter("page")));
			page4User.setPageSize(Integer.valueOf(getRequest().getParameter("rows")));
			this.userManager.searchUser(page4User, filters);
			Map<String, Object> json = new HashMap<String, Object>();
			List<User> users = page4User.getResult();
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (User user : users) {
				Map<String, Object> row = new HashMap<String, Object>();
				row.put("userId", user.getUserId());
				row.put("sso", user.getSso());
				row.put("title", user.getTitle());
				row.put("email", user.getEmail());
				row.put("name", user.getName());
				// isExistedUser is called once for each row on the page, so with a page size of 5
				// that is 5 service lookups.
				row.put("isAssigned", this.roleService.isExistedUser(roleId, user.getUserId()));
				rows.add(row);
			}
			json.put("rows", rows);
			json.put("total", page4User.getTotalCount());
			Struts2Utils.renderJson(json);
		} else {
			List<PropertyFilter> filters = HibernateUtils
					.buildPropertyFilters(Struts2Utils.getRequest());
			
			page4Usergroup.setPageNo(Integer.valueOf(getRequest().getParameter("page")));
			page4Usergroup.setPageSize(Integer.valueOf(getRequest().getParameter("rows")));
			Map<String, Object> json = new HashMap<String, Object>();
			// The group branch leaves out title and isAssigned, so rows from it carry fewer keys
			// than rows from the first branch.
			List<User> users = groupService.findUsersInGroupByCondition(Integer.parseInt(groupId), page4Usergroup, filters);
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (User user : users) {
				Map<String, Object> row = new HashMap<String, Object>();
				row.put("userId", user.getUserId());
				row.put("sso", user.getSso());
				row.put("email", user.getEmail());
				row.put("name", user.getName());
				rows.add(row);
			}
			json.put("rows", rows);
			json.put("total", page4Usergroup.getTotalCount());
			Struts2Utils.renderJson(json);
		}
		return null;		
	}
	
	public String searchSelectedFunc(){
		Map<String, Object> json = new HashMap<String, Object>();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		// Modules already granted to roleId; each display name comes from assembleFunctionName and
		// is then translated segment by segment.
		List<Module> modules = roleService.getAllAccessedFuncsByRole(roleId);
		for(Module module : modules){
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("moduleId", module.getModuleId());
			row.put("name", convertMultipleLang(moduleManager.assembleFunctionName(module)));
			// Every row shows the name of operation 1 as its privilege, looked up again for each
			// module.
			row.put("privilege", this.operationService.getOperation(1).getName());
			rows.add(row);
		}
		json.put("rows", rows);
		Struts2Utils.renderJson(json);
		return null;
	}
	
	public String searchUnselectedFunc(){
		Map<String, Object> json = new HashMap<String, Object>();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		// Lists all functions with an isAssigned flag; only assigned rows get a privilege entry,
		// so the client must allow for that key being absent.
		List<Module> modules = moduleManager.getAllFunctions();
		for(Module module : modules){
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("moduleId", module.getModuleId());
			row.put("name", convertMultipleLang(module.getName()));
			if(this.moduleManager.isExistedRole(module.getModuleId(), roleId)){
				row.put("privilege", this.operationService.getOperation(1).getName());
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

	// Translates each "/"-separated segment of a module path via the message resources
	private String convertMultipleLang(String moduleName) {
		// Example: "sys/role" becomes "/" + getText("sys") + "/" + getText("role"). Blank segments
		// are skipped, so "//x/" becomes "/" + getText("x"), and an input with no non-blank
		// segment returns "". A null input throws NullPointerException.
		String[] mna = moduleName.split("/");
		String r = "";
		for(String mn : mna){
			if(!StringUtils.isBlank(mn))
				r += "/" + this.getText(mn);
		}
		return r;
	}
	
	public String assignModules() throws Exception{
		Map<String, Object> json = new HashMap<String, Object>();
		ObjectMapper mapper = new ObjectMapper();
		
		// The split happens outside the try, so a missing unselectedModuleIds parameter throws
		// instead of returning a failure message; parse errors inside the try do produce one.
		String[] moduleIds = Struts2Utils.getRequest().getParameter("unselectedModuleIds").split(",");
		try {
			List<Integer> modules = new ArrayList<Integer>();
			for(String moduleId : moduleIds) {
				modules.add(Integer.parseInt(moduleId));
			}
			
			roleService.addModules(roleId, modules);
			json.put("success", true);
			json.put("message", this.getText("message.common.save.success"));
		} catch (Exception e) {
			e.printStackTrace();
			json.put("success", false);
			json.put("message", this.getText("message.common.save.failure"));
		}
		
		String jsonString = mapper.writeValueAsString(json);
		Struts2Utils.renderHtml(jsonString);
		return null;
	}
	
	public String unassignModules() throws Exception{
		Map<String, Object> json = new HashMap<String, Object>();
		ObjectMapper mapper = new ObjectMapper();
		
		// Same parsing rules as assignModules, but it removes the modules from roleId. Success and
		// failure are reported with the save message keys, not the delete ones.
		String[] moduleIds = Struts2Utils.getRequest().getParameter("selectedModuleIds").split(",");
		try {
			List<Integer> modules = new ArrayList<Integer>();
			for(String moduleId : moduleIds) {
				modules.add(Integer.parseInt(moduleId));
			}
			
			roleService.deleteModules(roleId, modules);
			json.put("success", true);
			json.put("message", this.getText("message.common.save.success"));
		} catch (Exception e) {
			e.printStackTrace();
			json.put("success", false);
			json.put("message", this.getText("message.common.save.failure"));
		}
		
		String jsonString = mapper.writeValueAsString(json);
		Struts2Utils.renderHtml(jsonString);
		return null;
	}
	
	public String searchFieldsOfModule(){
		Map<String, Object> json = new HashMap<String, Object>();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		String moduleId = getRequest().getParameter("moduleId");
		// moduleId is required and must be numeric; it selects the module whose fields are listed.
		Module module = moduleManager.getModule(Integer.parseInt(moduleId));
		List<Field> fields = fieldService.getAllFieldsByModule(module);
		for(Field field : fields){
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("fieldId", field.getFieldId());
			row.put("domId", field.getDomId());
			row.put("name", field.getName());
			row.put("fieldType", field.getFieldType());
			row.put("remark", field.getRemark());
			
			// Assignment is checked against the role entity from prepareModel, not against roleId
			// directly, so the request must carry roleId for the flag to reflect the intended
			// role.
			if(fieldService.isExistedRole(field.getFieldId(), role)){
				row.put("privilege", this.operationService.getOperation(1).getName());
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
	
	public String savePrivilegeOfField(){
		Map<String, Object> json = new HashMap<String, Object>();
		ObjectMapper mapper = new ObjectMapper();

		try {
			String fIds = getRequest().getParameter("_request_field_ids");
			String mid = getRequest().getParameter("moduleId");
			// _request_field_ids is a comma-separated id list converted by StringUtil; the service
			// receives the role, the module and that list together.
			List<Integer> idsL = StringUtil.convertSeperatedStringToIntList(fIds, ",");
			roleService.addFields(roleId, Integer.parseInt(mid), idsL);
			json.put("success", true);
			json.put("message", this.getText("message.common.save.success"));
		} catch (Exception e) {
			e.printStackTrace();
			json.put("success", false);
			json.put("message", this.getText("message.common.save.failure"));
		}
		
		// Unlike the other save endpoints, this one writes the result with renderJson rather than
		// as HTML.
		Struts2Utils.renderJson(json);
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public String checkName(){
		// The new name and the previous name are both passed to the service, and the answer goes
		// out as the plain text "true" or "false".
		HttpServletRequest request = ServletActionContext.getRequest();
		String newName = request.getParameter("name");
		String oldName = request.getParameter("oldName");
		if(roleService.isNameUnique(newName, oldName)){
			Struts2Utils.renderText("true");
		}else{
			Struts2Utils.renderText("false");
		}
		return null;
	}
	
	public String forQuery() {
		// SUCCESS maps to roleQuery.jsp through the class annotations.
		return SUCCESS;
	}

	public String forInsert() {
		return "forInsert";
	}

	public String forUpdate() {
		return "forUpdate";
	}

	public String forAssignUser() {
		return "forAssignUser";
	}
	
	public String forSelectedUser() {
		return "forSelectedUser";
	}
	
	public String forUnselectedUser() {
		return "forUnselectedUser";
	}
	
	public String forAssignPrivilege() {
		return "forAssignPrivilege";
	}
	
	public String forAssignFunc(){
		return "forAssignFunc";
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

	@SuppressWarnings("unchecked")
	public String forAssignField() throws Exception{
    	// Loads the field_type dictionary items under the root dictionary id and exposes them to
    	// assignField.jsp as the _field_type_items request attribute.
    	String fieldTypeItems = getDicItemsByType(CommonConstant._DIC_ROOT_ID, "field_type");
    	getRequest().setAttribute("_field_type_items", fieldTypeItems);
		return "forAssignField";
	}
	
	@Override
	protected void prepareModel() throws Exception {

		// A roleId of 0 is treated like null, so a form that posts 0 creates a new role rather
		// than looking one up.
		if(roleId == null || roleId == 0)
			role = new Role();
		else
			role = roleService.getRole(roleId);
	}

	@Override
	public Role getModel() {

		// Returns whatever prepareModel stored; save persists this same instance after Struts
		// binds request values onto it.
		return role;
	}

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}


}
