<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%
	String TITLE = "Members of the group", A = "group", ID = "groupId", KEY = "userId", SEARCH = "searchSelectedUser", ACT = "deleteUsers", PARAM = "selectedUserIds", BUTTON = "Remove",
			FILTER = "<label>SSO</label> <input name=\"filter_LIKES_sso\"> <label>Name</label> <input name=\"filter_LIKES_name\">",
			COLS = "[{field: 'sso', title: 'SSO', sortable: false}, {field: 'name', title: 'Name', sortable: false}, {field: 'email', title: 'E-mail', sortable: false}]";
%>
<%@ include file="/WEB-INF/content/common/list.jspf" %>
