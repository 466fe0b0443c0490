<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%
	String TITLE = "Modules granted", A = "user", ID = "userId", KEY = "moduleId", SEARCH = "searchSelectedFunc", ACT = "unassignModules", PARAM = "selectedModuleIds", BUTTON = "Revoke",
			FILTER = "",
			COLS = "[{field: 'name', title: 'Module', sortable: false}, {field: 'privilege', title: 'Operation', sortable: false}]";
%>
<%@ include file="/WEB-INF/content/common/list.jspf" %>
