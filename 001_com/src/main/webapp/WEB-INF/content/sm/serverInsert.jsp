<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Server</title>
</head>
<body>
<h1>JBoss server</h1>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return App.submit(this, 'server!save.action')">
	<input type="hidden" name="serverId" value="<%= v(request, "serverId") %>">
	<div><label>Name</label><input name="name" value="<%= v(request, "name") %>" required></div>
	<div><label>Type</label><input name="type" value="<%= v(request, "type") %>"></div>
	<div><label>IP</label><input name="ip" value="<%= v(request, "ip") %>" required></div>
	<div><label>JNP port</label><input name="port" value="<%= v(request, "port") %>" required></div>
	<div><label>Version</label><input name="version" value="<%= v(request, "version") %>"></div>
	<div><label>Remark</label><input name="remark" value="<%= v(request, "remark") %>"></div>
	<div><button type="submit">Save</button> <a href="server!forQuery.action">Back</a></div>
</form>
</body>
</html>
