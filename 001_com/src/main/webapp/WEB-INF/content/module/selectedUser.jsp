<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%
	String TITLE = "Users granted the module", A = "module", ID = "moduleId", KEY = "userId", SEARCH = "searchSelectedUser", ACT = "deleteUsers", PARAM = "selectedUserIds", BUTTON = "Revoke",
			FILTER = "",
			COLS = "[{field: 'sso', title: 'SSO', sortable: false}, {field: 'name', title: 'Name', sortable: false}, {field: 'privilege', title: 'Operation', sortable: false}]";
%>
<%@ include file="/WEB-INF/content/common/list.jspf" %>
