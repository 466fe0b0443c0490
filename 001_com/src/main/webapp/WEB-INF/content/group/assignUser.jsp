<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String TITLE = "Members", HEAD = "Members of group " + v(request, "name"), A = "group", ID = "groupId", LIST = "User", BACK = "forQuery"; %>
<%@ include file="/WEB-INF/content/common/assign.jspf" %>
