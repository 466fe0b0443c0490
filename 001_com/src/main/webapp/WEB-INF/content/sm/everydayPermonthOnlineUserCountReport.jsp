<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String TITLE = "Online users per day", COUNT = "Online users", BACK = "datasource!forEverydatOnlineUserCount.action?dsId=" + v(request, "dsId"); %>
<%@ include file="dailyReport.jspf" %>
