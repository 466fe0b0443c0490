<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String id = v(request, "moduleId"); %>
<title>Module</title>
</head>
<body>
<h1><%= id.length() == 0 ? "New module" : "Edit module" %></h1>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return App.submit(this, 'module!save.action')">
	<input type="hidden" name="moduleId" value="<%= id %>">
	<div><label>Parent id</label> <input name="parentId" value="<%= v(request, "parentId") %>" required></div>
	<div><label>Name (message key)</label> <input name="name" value="<%= v(request, "name") %>" required></div>
	<div><label>Type</label> <select name="isLeaf" data-value="<%= v(request, "isLeaf") %>"></select></div>
	<div><label>Page (path)</label> <input name="path" value="<%= v(request, "path") %>"></div>
	<div><label>Order</label> <input name="orderNum" value="<%= v(request, "orderNum") %>"></div>
	<div><label>Status</label> <select name="moduleStatus" data-value="<%= v(request, "moduleStatus") %>"></select></div>
	<div><label>System module</label> <input name="sysModule" value="<%= v(request, "sysModule") %>"></div>
	<div><label>Privilege module</label> <input name="privilegeModule" value="<%= v(request, "privilegeModule") %>"></div>
	<div><label>Index page</label> <input name="indexPage" value="<%= v(request, "indexPage") %>"></div>
	<div><label></label> <button type="submit">Save</button> <a href="module!forQuery.action">Back</a></div>
</form>
<script>
dic(document.getElementById('f').isLeaf, 'module_type');
dic(document.getElementById('f').moduleStatus, 'module_status');
</script>
</body>
</html>
