<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%
	String TITLE = "Roles granted the module", A = "module", ID = "moduleId", KEY = "roleId", SEARCH = "searchSelectedRole", ACT = "deleteRoles", PARAM = "selectedRoleIds", BUTTON = "Revoke",
			FILTER = "",
			COLS = "[{field: 'name', title: 'Role', sortable: false}, {field: 'privilege', title: 'Operation', sortable: false}]";
%>
<%@ include file="/WEB-INF/content/common/list.jspf" %>
