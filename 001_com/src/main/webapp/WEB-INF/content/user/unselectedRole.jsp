<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%
	String TITLE = "All roles", A = "user", ID = "userId", KEY = "roleId", SEARCH = "searchUnselectedRoles", ACT = "assignRole", PARAM = "roleUnselectedUserIds", BUTTON = "Assign",
			FILTER = "<label>Role</label> <input name=\"filter_LIKES_name\">",
			COLS = "[{field: 'name', title: 'Role'}, {field: 'remark', title: 'Remark'}, {field: 'isAssigned', title: 'Assigned', sortable: false}]";
%>
<%@ include file="/WEB-INF/content/common/list.jspf" %>
