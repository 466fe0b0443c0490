<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Log data source</title>
</head>
<body>
<h1>Log data source</h1>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return App.submit(this, 'datasource!save.action')">
	<input type="hidden" name="dsId" value="<%= v(request, "dsId") %>">
	<div><label>Name</label><input name="name" value="<%= v(request, "name") %>" required></div>
	<div><label>Type</label><select name="type" data-value="<%= v(request, "type") %>"></select></div>
	<div><label>JDBC URL</label><input name="url" size="60" value="<%= v(request, "url") %>" required></div>
	<div><label>User</label><input name="userName" value="<%= v(request, "userName") %>"></div>
	<div><label>Password</label><input name="password" type="password" value="<%= v(request, "password") %>"></div>
	<div><label>Remark</label><input name="remark" value="<%= v(request, "remark") %>"></div>
	<div><button type="submit">Save</button> <a href="datasource!forQuery.action">Back</a></div>
</form>
<script>
dic(document.getElementById('f').type, 'db_type');
</script>
</body>
</html>
