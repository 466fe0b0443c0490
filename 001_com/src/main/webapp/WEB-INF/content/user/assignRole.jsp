<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String q = "?userId=" + v(request, "userId"); %>
<title>Roles</title>
</head>
<body>
<h1>Roles of user <%= v(request, "sso") %></h1>
<p><a href="user!forQuery.action">Back</a></p>
<iframe src="user!forSelectedRole.action<%= q %>"></iframe>
<iframe src="user!forUnselectedRole.action<%= q %>"></iframe>
</body>
</html>
