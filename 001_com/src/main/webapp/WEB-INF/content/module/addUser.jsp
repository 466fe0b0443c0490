<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String q = "?moduleId=" + v(request, "moduleId"); %>
<title>Users</title>
</head>
<body>
<h1>Users granted module <%= v(request, "name") %></h1>
<p><a href="module!forAssignPrivilege.action<%= q %>">Back</a></p>
<iframe src="module!forSelectedUser.action<%= q %>"></iframe>
<iframe src="module!forUnselectedUser.action<%= q %>"></iframe>
</body>
</html>
