<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%
	String TITLE = "All users", A = "group", ID = "groupId", KEY = "userId", SEARCH = "searchUnselectedUser", ACT = "addUsers", PARAM = "unselectedUserIds", BUTTON = "Add",
			FILTER = "<label>SSO</label> <input name=\"filter_LIKES_sso\"> <label>Name</label> <input name=\"filter_LIKES_name\">",
			COLS = "[{field: 'sso', title: 'SSO'}, {field: 'name', title: 'Name'}, {field: 'email', title: 'E-mail'}, {field: 'isAssigned', title: 'Member', sortable: false}]";
%>
<%@ include file="/WEB-INF/content/common/list.jspf" %>
