<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String TITLE = "Accesses per day", COUNT = "Accesses", BACK = "appserver!forExportAccessNum4App.action?serverId=" + v(request, "serverId"); %>
<%@ include file="dailyReport.jspf" %>
