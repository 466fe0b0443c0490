<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Report folder</title>
</head>
<body>
<h1>Report folder</h1>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return App.submit(this, 'folder!save.action')">
	<input type="hidden" name="id" value="<%= v(request, "rpFolderId") %>">
	<div><label>Name</label><input name="name" value="<%= v(request, "name") %>" required></div>
	<div><label>Path</label><input name="path" value="<%= v(request, "path") %>"></div>
	<div><label>Remark</label><input name="remark" value="<%= v(request, "remark") %>"></div>
	<div><button type="submit">Save</button> <a href="folder!forQuery.action">Back</a></div>
</form>
</body>
</html>
