<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Connection pool</title>
</head>
<body>
<h1>Connection pool</h1>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return App.submit(this, 'connectionpool!save.action')">
	<input type="hidden" name="connectionpoolId" value="<%= v(request, "connectionpoolId") %>">
	<input type="hidden" name="serverId" value="<%= v(request, "server.serverId") %>">
	<div><label>Server</label><%= v(request, "server.name") %></div>
	<div><label>Name</label><input name="name" value="<%= v(request, "name") %>" required></div>
	<div><label>JNDI name</label><input name="jndiName" value="<%= v(request, "jndiName") %>" required></div>
	<div><label>Service</label><input name="serviceName" value="<%= request.getAttribute("serviceName") == null ? "ManagedConnectionPool" : v(request, "serviceName") %>" required></div>
	<div><label>Remark</label><input name="remark" value="<%= v(request, "remark") %>"></div>
	<div><button type="submit">Save</button>
		<a href="connectionpool!forQuery.action?serverId=<%= v(request, "server.serverId") %>">Back to the pools</a></div>
</form>
</body>
</html>
