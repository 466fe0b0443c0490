<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String q = "?moduleId=" + v(request, "moduleId"); %>
<title>Roles</title>
</head>
<body>
<h1>Roles granted module <%= v(request, "name") %></h1>
<p><a href="module!forAssignPrivilege.action<%= q %>">Back</a></p>
<iframe src="module!forSelectedRole.action<%= q %>"></iframe>
<iframe src="module!forUnselectedRole.action<%= q %>"></iframe>
</body>
</html>
