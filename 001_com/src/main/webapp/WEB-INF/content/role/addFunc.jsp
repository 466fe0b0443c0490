<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String q = "?roleId=" + v(request, "roleId"); %>
<title>Modules</title>
</head>
<body>
<h1>Modules of role <%= v(request, "name") %></h1>
<p><a href="role!forAssignPrivilege.action<%= q %>">Back</a></p>
<iframe src="role!forSelectedFunc.action<%= q %>"></iframe>
<iframe src="role!forUnselectedFunc.action<%= q %>"></iframe>
</body>
</html>
