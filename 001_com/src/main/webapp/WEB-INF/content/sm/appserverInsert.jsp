<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Application server</title>
</head>
<body>
<h1>Application server</h1>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return App.submit(this, 'appserver!save.action')">
	<input type="hidden" name="serverId" value="<%= v(request, "serverId") %>">
	<div><label>Name</label><input name="name" value="<%= v(request, "name") %>" required></div>
	<div><label>Type</label><input name="type" value="<%= v(request, "type") %>"></div>
	<div><label>IP</label><input name="ip" value="<%= v(request, "ip") %>"></div>
	<div><label>Port</label><input name="port" value="<%= v(request, "port") %>"></div>
	<div><label>Remark</label><input name="remark" value="<%= v(request, "remark") %>"></div>
	<div><button type="submit">Save</button> <a href="appserver!forQuery.action">Back</a></div>
</form>
</body>
</html>
