<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String TITLE = "Data privileges", HEAD = "Data privileges of role " + v(request, "name"), A = "role", ID = "roleId", LIST = "Data", BACK = "forAssignPrivilege"; %>
<%@ include file="/WEB-INF/content/common/assign.jspf" %>
