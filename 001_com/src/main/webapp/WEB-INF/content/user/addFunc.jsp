<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String TITLE = "Modules", HEAD = "Modules of user " + v(request, "sso"), A = "user", ID = "userId", LIST = "Func", BACK = "forAssignPrivilege"; %>
<%@ include file="/WEB-INF/content/common/assign.jspf" %>
