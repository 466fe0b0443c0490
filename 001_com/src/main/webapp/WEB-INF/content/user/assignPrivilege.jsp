<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String q = "?userId=" + v(request, "userId"); %>
<title>Privileges</title>
</head>
<body>
<h1>Privileges of user <%= v(request, "sso") %></h1>
<ul>
	<li><a href="user!forAssignFunc.action<%= q %>">Modules granted to the user</a></li>
	<li><a href="user!forAssignData.action<%= q %>">Data privileges</a></li>
</ul>
<p><a href="user!forQuery.action">Back</a></p>
</body>
</html>
