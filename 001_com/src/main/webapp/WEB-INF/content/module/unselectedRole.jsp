<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%
	String TITLE = "All roles", A = "module", ID = "moduleId", KEY = "roleId", SEARCH = "searchUnselectedRole", ACT = "addRoles", PARAM = "unselectedRoleIds", BUTTON = "Grant",
			FILTER = "<label>Role</label> <input name=\"filter_LIKES_name\">",
			COLS = "[{field: 'name', title: 'Role'}, {field: 'isAssigned', title: 'Granted', sortable: false}]";
%>
<%@ include file="/WEB-INF/content/common/list.jspf" %>
