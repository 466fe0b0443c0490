<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%
	String TITLE = "Roles of the user", A = "user", ID = "userId", KEY = "roleId", SEARCH = "searchSelectedRoles", ACT = "unassignRole", PARAM = "roleSelectedUserIds", BUTTON = "Remove",
			FILTER = "<label>Role</label> <input name=\"filter_LIKES_name\">",
			COLS = "[{field: 'name', title: 'Role', sortable: false}, {field: 'remark', title: 'Remark', sortable: false}]";
%>
<%@ include file="/WEB-INF/content/common/list.jspf" %>
