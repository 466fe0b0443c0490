<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%
	String TITLE = "All users", A = "module", ID = "moduleId", KEY = "userId", SEARCH = "searchUnselectedUser", ACT = "addUsers", PARAM = "unselectedUserIds", BUTTON = "Grant",
			FILTER = "<label>SSO</label> <input name=\"filter_LIKES_sso\"> <label>Name</label> <input name=\"filter_LIKES_name\">",
			COLS = "[{field: 'sso', title: 'SSO'}, {field: 'name', title: 'Name'}, {field: 'isAssigned', title: 'Granted', sortable: false}]";
%>
<%@ include file="/WEB-INF/content/common/list.jspf" %>
