<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String TITLE = "Roles", HEAD = "Roles granted module " + v(request, "name"), A = "module", ID = "moduleId", LIST = "Role", BACK = "forAssignPrivilege"; %>
<%@ include file="/WEB-INF/content/common/assign.jspf" %>
