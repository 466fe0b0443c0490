<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String q = "?roleId=" + v(request, "roleId"); %>
<title>Privileges</title>
</head>
<body>
<h1>Privileges of role <%= v(request, "name") %></h1>
<ul>
	<li><a href="role!forAssignFunc.action<%= q %>">Modules granted to the role</a></li>
	<li><a href="role!forAssignData.action<%= q %>">Data privileges</a></li>
</ul>
<p><a href="role!forQuery.action">Back</a></p>
</body>
</html>
