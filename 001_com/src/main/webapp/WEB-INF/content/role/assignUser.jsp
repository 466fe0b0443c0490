<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String q = "?roleId=" + v(request, "roleId"); %>
<title>Members</title>
</head>
<body>
<h1>Members of role <%= v(request, "name") %></h1>
<p><a href="role!forQuery.action">Back</a></p>
<iframe src="role!forSelectedUser.action<%= q %>"></iframe>
<iframe src="role!forUnselectedUser.action<%= q %>"></iframe>
</body>
</html>
