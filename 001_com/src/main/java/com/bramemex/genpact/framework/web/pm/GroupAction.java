/*
 * Serves the group-management screens. forQuery and the forX methods only pick a JSP from the
 * Results table. The remaining action methods answer AJAX calls by writing JSON or plain text
 * straight to the response and returning null, so no view is rendered. Paged searches copy the
 * page, rows, sort and order request parameters into one of three Page fields, pass that page with
 * request-built property filters to GroupService or UserService, and turn the result into a
 * rows/total map. groupId is bound from the request and drives prepareModel, and save, addUsers,
 * deleteUsers and both user searches read it.
 */
package com.bramemex.genpact.framework.web.pm;

import com.bramemex.genpact.framework.persistence.entity.pm.Group;
import com.bramemex.genpact.framework.persistence.entity.pm.User;
import com.bramemex.genpact.framework.persistence.entity.pm.Usergroup;
import com.bramemex.genpact.framework.service.exception.ServiceException;
import com.bramemex.genpact.framework.service.pm.GroupService;
import com.bramemex.genpact.framework.service.pm.UserService;
import com.bramemex.genpact.framework.web.SimpleActionSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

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
 * 组管理界面对应的Action
 * 
 */
@Namespace("/pm/group")
@Results({ @Result(name = "success", location = "/WEB-INF/content/group/groupQuery.jsp"),
	@Result(name = "forInsert", location = "/WEB-INF/content/group/groupInsert.jsp"),
	@Result(name = "forUpdate", location = "/WEB-INF/content/group/groupInsert.jsp"),
	@Result(name = "forAssignUser", location = "/WEB-INF/content/group/assignUser.jsp"),
	@Result(name = "forSelectedUser", location = "/WEB-INF/content/group/selectedUser.jsp"),
	@Result(name = "forUnselectedUser", location = "/WEB-INF/content/group/unselectedUser.jsp") })
public class GroupAction extends SimpleActionSupport<Group> {

	private static final long serialVersionUID = 1L;
	// Accepts one or more comma-separated property paths, each made of dotted Java identifiers
	// with optional surrounding spaces; toOrderBy uses it to vet the sort parameter.
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
			"\\s*[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*\\s*(,\\s*[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*\\s*)*");
	private Group group;
	private Integer groupId;
	// The size of 5 on each page is only a default; every search overwrites it with the rows
	// parameter.
	private Page<Group> page = new Page<Group>(5);
	private Page<User> page4User = new Page<User>(5);
	private Page<Usergroup> page4Usergroup = new Page<Usergroup>(5);

	@Autowired
	private GroupService groupService;
	@Autowired
	private UserService userManager;

	// The page and rows parameters must be present and numeric, or Integer.valueOf throws before
	// any query runs.
	public String search() {
		List<PropertyFilter> filters = HibernateUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		// Only a sort value that toOrderBy accepts reaches the page; any other value clears the
		// ordering to null.
		page.setOrderBy(toOrderBy(getRequest().getParameter("sort")));
		page.setOrder(getRequest().getParameter("order"));
		page.setPageNo(Integer.valueOf(getRequest().getParameter(
				"page")));
		page.setPageSize(Integer.valueOf(getRequest().getParameter(
				"rows")));

		groupService.searchGroup(page, filters);

		Map<String, Object> json = new HashMap<String, Object>();
		List<Group> groups = page.getResult();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Group group : groups) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("groupId", group.getGroupId());
			row.put("name", group.getName());
			row.put("remark", group.getRemark());
			rows.add(row);
		}
		json.put("rows", rows);
		// The total is the page's full match count, not the number of rows on this page.
		json.put("total", Long.valueOf(page.getTotalCount()));
		Struts2Utils.renderJson(json, new String[0]);

		return null;
	}
	
	// Returns a bare JSON array of groupId/name pairs for every group, with no paging or wrapper
	// object.
	public String getAllGroups() {
		List<Group> groups = groupService.getAllGroup();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Group group : groups) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("groupId", group.getGroupId());
			row.put("name", group.getName());
			rows.add(row);
		}
		Struts2Utils.renderJson(rows, new String[0]);
		return null;
	}

    // Persists whatever getModel returns, which is the group prepareModel built from groupId: a
    // new group when groupId is absent or 0, otherwise the stored one.
    public String save() throws Exception {
    	Map<String, Object> json = new HashMap<String, Object>();
    	ObjectMapper mapper = new ObjectMapper();
        try {
	          groupService.saveGroup(getModel());
	          json.put("success", Boolean.valueOf(true));
	          json.put("message", getText("message.common.save.success"));
        } catch (Exception e) {
	          json.put("success", Boolean.valueOf(false));
	          json.put("message", getText("message.common.save.failure"));
        }
        // Serialised with Jackson and sent through renderHtml rather than renderJson, so the
        // client receives the JSON as HTML text.
        String jsonString = mapper.writeValueAsString(json);
        Struts2Utils.renderHtml(jsonString,new String[0]);
        return null;
	}
    
 	// Takes the id from the _group_id parameter rather than the groupId field. Only
 	// ServiceException becomes a failure reply, so a missing or non-numeric id throws out of the
 	// method.
 	public String delete() {
	    Map<String, Object> json = new HashMap<String, Object>();
	    try {
	      String id = getRequest().getParameter("_group_id");
	      this.groupService.deleteGroup(Integer.parseInt(id));
	      json.put("success", Boolean.valueOf(true));
	      json.put("message", getText("message.common.delete.success"));
	    } catch (ServiceException e) {
	      e.printStackTrace();
	      json.put("success", Boolean.valueOf(false));
	      json.put("message", getText("message.common.delete.failure"));
	    }
	    Struts2Utils.renderJson(json, new String[0]);

	    return null;
	}
	
	// unselectedUserIds is a comma list such as "4,7,9", which becomes [4, 7, 9] and is added to
	// groupId. An empty or missing value, or a non-numeric entry, throws inside the try and yields
	// the failure reply.
	public String addUsers() throws Exception {
		Map<String, Object> json = new HashMap<String, Object>();
	    ObjectMapper mapper = new ObjectMapper();
	    try	{
		    String[] userIds = getRequest().getParameter("unselectedUserIds").split(",");
		    List<Integer> users = new ArrayList<Integer>();
		    for(String userId:userIds) {
		    	users.add(Integer.parseInt(userId));
		    }
	        this.groupService.addUsers(groupId, users);
	        json.put("success", Boolean.valueOf(true));
	        json.put("message", getText("message.common.save.success"));
	      } catch (Exception e) {
	        e.printStackTrace();
	        json.put("success", Boolean.valueOf(false));
	        json.put("message", getText("message.common.save.failure"));
	      }
	    String jsonString = mapper.writeValueAsString(json);
	    Struts2Utils.renderHtml(jsonString, new String[0]);
	    return null;
	}
	
	// Mirrors addUsers for selectedUserIds, but only ServiceException is caught. A bad or missing
	// id list therefore throws out of the method instead of producing a JSON reply.
	public String deleteUsers() throws Exception {
		Map<String, Object> json = new HashMap<String, Object>();
	    ObjectMapper mapper = new ObjectMapper();
	    try	{
		    String[] userIds = getRequest().getParameter("selectedUserIds").split(",");
		    List<Integer> users = new ArrayList<Integer>();
		    for(String userId:userIds) {
		    	users.add(Integer.parseInt(userId));
		    }
	        this.groupService.deleteUsers(groupId, users);
	        json.put("success", Boolean.valueOf(true));
	        json.put("message", getText("message.common.delete.success"));
	      } catch (ServiceException e) {
	        e.printStackTrace();
	        json.put("success", Boolean.valueOf(false));
	        json.put("message", getText("message.common.delete.failure"));
	      }
	    String jsonString = mapper.writeValueAsString(json);
	    Struts2Utils.renderHtml(jsonString, new String[0]);
	    return null;
	}
	
	// Lists users already in groupId, which must be set. No sort or order is applied, the rows
	// come from the service's return value, and total is read from page4Usergroup afterwards.
	public String searchSelectedUser() throws Exception {
		List<PropertyFilter> filters = HibernateUtils.buildPropertyFilters(Struts2Utils.getRequest());
	    this.page4Usergroup.setPageNo(Integer.valueOf(getRequest().getParameter("page")));
	    this.page4Usergroup.setPageSize(Integer.valueOf(getRequest().getParameter("rows")));
	    Map<String, Object> json = new HashMap<String, Object>();
	    List<User> users =  groupService.findUsersInGroupByCondition(groupId.intValue(),page4Usergroup,filters);
	    List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
	    for(User user:users){
	      Map<String, Object> row = new HashMap<String, Object>();
	      row.put("userId", user.getUserId());
	      row.put("sso", user.getSso());
	      row.put("title", user.getTitle());
	      row.put("email", user.getEmail());
	      row.put("name",user.getName());
	      rows.add(row);
	    }
	    json.put("rows", rows);
	    json.put("total", Long.valueOf(this.page4Usergroup.getTotalCount()));
	    Struts2Utils.renderJson(json, new String[0]);

	    return null;
	}
	
	// Pages through all users through UserService, not only those outside the group. Each row is
	// flagged instead of filtered.
	public String searchUnselectedUser() throws Exception {
		List<PropertyFilter> filters = HibernateUtils.buildPropertyFilters(Struts2Utils.getRequest());
		page4User.setOrderBy(toOrderBy(getRequest().getParameter("sort")));
	    page4User.setOrder(getRequest().getParameter("order"));
	    page4User.setPageNo(Integer.valueOf(getRequest().getParameter("page")));
	    page4User.setPageSize(Integer.valueOf(getRequest().getParameter("rows")));
	    userManager.searchUser(page4User,filters);
	    
	    Map<String, Object> json = new HashMap<String, Object>();
	    List<User> users =  page4User.getResult();
	    List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
	    for(User user:users){
		      Map<String, Object> row = new HashMap<String, Object>();
		      row.put("userId", user.getUserId());
		      row.put("sso", user.getSso());
		      row.put("title", user.getTitle());
		      row.put("email", user.getEmail());
		      row.put("name",user.getName());
		      // One isExistedUser call per user on the page tells the grid whether that user
		      // already belongs to groupId.
		      row.put("isAssigned", groupService.isExistedUser(groupId.intValue(), user.getUserId().intValue()));
		      rows.add(row);
	    }
	    json.put("rows", rows);
	    json.put("total", Long.valueOf(this.page4User.getTotalCount()));
	    Struts2Utils.renderJson(json, new String[0]);
	    return null;
	}

	// Replies with the plain text "true" when the new name passes isNameUnique against the old
	// one, otherwise "false".
	public String checkName() {
	    HttpServletRequest request = ServletActionContext.getRequest();
	    String newName = request.getParameter("name");
	    String oldName = request.getParameter("oldName");
	    if (groupService.isNameUnique(newName, oldName)) {
	      Struts2Utils.renderText("true", new String[0]);
	    } else {
	      Struts2Utils.renderText("false", new String[0]);
	    }
	    return null;
	}
	
	// Builds a lazily loaded tree one level per request, keyed by the id parameter. With no id it
	// returns a single closed root with id 0. With id "0" it returns one closed node per group.
	// Any other id is taken as a group id, and that group's users are returned as open leaves.
	public String getUserTreeOfGroup() {
		List<Map<String,Object>> items = new ArrayList<Map<String,Object>>();
		String id = getRequest().getParameter("id");
		if(StringUtils.isEmpty(id)) {
			Map<String,Object> item = new HashMap<String,Object>();
			item.put("id", 0);
			item.put("text","Groups");
			item.put("state","closed");
			items.add(item);		
		} else if(id.equals("0")) {
			//查询根节点下的所有一级节点
			List<Group> groups = groupService.getAllGroup();
			for(Group group:groups) {
				Map<String,Object> item = new HashMap<String,Object>();
				item.put("id", group.getGroupId());
				item.put("text",group.getName());
				item.put("state","closed");
				items.add(item);	
			}
		} else {
			//查询一级节点下的所有二级节点
			int groupId = Integer.parseInt(id);
			List<User> users = groupService.findUsersByGroupId(groupId);
			for(User user:users) {
				Map<String,Object> item = new HashMap<String,Object>();
				// Leaves use the user's sso as both id and text, with the display name in a
				// separate name field.
				item.put("id", user.getSso());
				item.put("text",user.getSso());
				item.put("name", user.getName());
				item.put("state","open");
				items.add(item);	
			}
		}
		
		Struts2Utils.renderJson(items,new String[0]);
		return null;	
	}
	
	public String forQuery() {
		return SUCCESS;
	}

	// Blank input is returned unchanged, and a pattern match is returned as is. "name, remark" and
	// "u.name" pass, while "name desc" fails because a space cannot separate two identifiers, so
	// null is returned.
	private static String toOrderBy(String sort) {
		if (StringUtils.isBlank(sort) || ORDER_BY_PATTERN.matcher(sort).matches()) {
			return sort;
		}
		return null;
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

	@Override
	protected void prepareModel() throws Exception {
		// A null or 0 groupId means a new Group; any other value loads the stored group by that
		// id.
		if ((groupId == null) || (groupId.intValue() == 0))
			group = new Group();
		else
			group = groupService.getGroup(groupId);
	}

	// Returns the group prepared above; it stays null until prepareModel has run.
	@Override
	public Group getModel() {
		return group;
	}
	
	public Group getGroup() {
		return group;
	}

	public void setGroup(Group group) {
		this.group = group;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}
}
