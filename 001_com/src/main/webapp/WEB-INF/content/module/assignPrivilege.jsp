<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String q = "?moduleId=" + v(request, "moduleId"); %>
<title>Privileges</title>
</head>
<body>
<h1>Privileges of module <%= v(request, "moduleName") %></h1>
<ul>
	<li><a href="module!forAssignUser.action<%= q %>">Users granted the module</a></li>
	<li><a href="module!forAssignRole.action<%= q %>">Roles granted the module</a></li>
</ul>
<p><a href="module!forQuery.action">Back</a></p>
</body>
</html>
