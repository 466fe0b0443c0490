<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String q = "?userId=" + v(request, "userId"); %>
<title>Data privileges</title>
</head>
<body>
<h1>Data privileges of user <%= v(request, "sso") %></h1>
<p><a href="user!forAssignPrivilege.action<%= q %>">Back</a></p>
<iframe src="user!forSelectedData.action<%= q %>"></iframe>
<iframe src="user!forUnselectedData.action<%= q %>"></iframe>
</body>
</html>
