<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String TITLE = "Roles", HEAD = "Roles of user " + v(request, "sso"), A = "user", ID = "userId", LIST = "Role", BACK = "forQuery"; %>
<%@ include file="/WEB-INF/content/common/assign.jspf" %>
