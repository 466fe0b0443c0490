<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%-- HistoryAction declares no @Result and no save: its row (hid) is shown as it is. --%>
<title>Workflow history row</title>
</head>
<body>
<h1>History row <%= v(request, "hid") %></h1>
<table class="grid">
<% for (String p : new String[] { "procInstId", "taskInstId", "taskName", "action", "executor", "startTime", "endTime" }) { %>
	<tr><th><%= p %></th><td><%= v(request, p) %></td></tr>
<% } %>
</table>
<p><a href="history!forQuery.action?procinstId=<%= v(request, "procInstId") %>">Back</a></p>
</body>
</html>
