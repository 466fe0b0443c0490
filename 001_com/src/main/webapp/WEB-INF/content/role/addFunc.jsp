<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String TITLE = "Modules", HEAD = "Modules of role " + v(request, "name"), A = "role", ID = "roleId", LIST = "Func", BACK = "forAssignPrivilege"; %>
<%@ include file="/WEB-INF/content/common/assign.jspf" %>
