<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%-- UserAction.forView has no @Result: the convention plugin finds this page by its name. --%>
<title>User</title>
</head>
<body>
<h1>User <%= v(request, "sso") %></h1>
<table class="grid">
<%
	String[][] rows = { { "Name", "name" }, { "Title", "title" }, { "E-mail", "email" },
			{ "English name", "enName" }, { "Japanese name", "jpName" }, { "Supervisor", "supervisor" },
			{ "Status (1 active)", "userStatus" }, { "Organisation", "organization.name" } };
	for (String[] r : rows) {
%>
	<tr><th><%= r[0] %></th><td><%= v(request, r[1]) %></td></tr>
<% } %>
</table>
<p><a href="user!forUpdate.action?userId=<%= v(request, "userId") %>">Edit</a> <a href="user!forQuery.action">Back</a></p>
</body>
</html>
