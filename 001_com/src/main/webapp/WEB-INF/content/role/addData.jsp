<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String q = "?roleId=" + v(request, "roleId"); %>
<title>Data privileges</title>
</head>
<body>
<h1>Data privileges of role <%= v(request, "name") %></h1>
<p><a href="role!forAssignPrivilege.action<%= q %>">Back</a></p>
<iframe src="role!forSelectedData.action<%= q %>"></iframe>
<iframe src="role!forUnselectedData.action<%= q %>"></iframe>
</body>
</html>
