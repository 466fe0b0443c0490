<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String q = "?userId=" + v(request, "userId"); %>
<title>Modules</title>
</head>
<body>
<h1>Modules of user <%= v(request, "sso") %></h1>
<p><a href="user!forAssignPrivilege.action<%= q %>">Back</a></p>
<iframe src="user!forSelectedFunc.action<%= q %>"></iframe>
<iframe src="user!forUnselectedFunc.action<%= q %>"></iframe>
</body>
</html>
