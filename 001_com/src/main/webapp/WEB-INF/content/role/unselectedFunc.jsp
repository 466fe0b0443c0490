<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%
	String TITLE = "All modules", A = "role", ID = "roleId", KEY = "moduleId", SEARCH = "searchUnselectedFunc", ACT = "assignModules", PARAM = "unselectedModuleIds", BUTTON = "Grant",
			FILTER = "",
			COLS = "[{field: 'name', title: 'Module', sortable: false}, {field: 'isAssigned', title: 'Granted', sortable: false}]";
%>
<%@ include file="/WEB-INF/content/common/list.jspf" %>
