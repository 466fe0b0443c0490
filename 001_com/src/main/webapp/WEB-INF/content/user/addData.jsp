<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String TITLE = "Data privileges", HEAD = "Data privileges of user " + v(request, "sso"), A = "user", ID = "userId", LIST = "Data", BACK = "forAssignPrivilege"; %>
<%@ include file="/WEB-INF/content/common/assign.jspf" %>
