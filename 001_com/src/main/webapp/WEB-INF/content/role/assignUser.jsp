<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String TITLE = "Members", HEAD = "Members of role " + v(request, "name"), A = "role", ID = "roleId", LIST = "User", BACK = "forQuery"; %>
<%@ include file="/WEB-INF/content/common/assign.jspf" %>
