<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String q = "?groupId=" + v(request, "groupId"); %>
<title>Members</title>
</head>
<body>
<h1>Members of group <%= v(request, "name") %></h1>
<p><a href="group!forQuery.action">Back</a></p>
<iframe src="group!forSelectedUser.action<%= q %>"></iframe>
<iframe src="group!forUnselectedUser.action<%= q %>"></iframe>
</body>
</html>
