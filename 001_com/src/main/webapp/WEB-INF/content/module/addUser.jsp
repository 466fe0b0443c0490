<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String TITLE = "Users", HEAD = "Users granted module " + v(request, "name"), A = "module", ID = "moduleId", LIST = "User", BACK = "forAssignPrivilege"; %>
<%@ include file="/WEB-INF/content/common/assign.jspf" %>
