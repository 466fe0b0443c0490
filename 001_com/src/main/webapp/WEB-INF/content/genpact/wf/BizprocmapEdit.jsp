<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String id = v(request, "mid"); %>
<title>Business process</title>
</head>
<body>
<h1><%= id.length() == 0 ? "New business process" : "Edit business process" %></h1>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return App.submit(this, 'bizprocmap!save.action')">
	<% if (id.length() > 0) { %><input type="hidden" name="id" value="<%= id %>"><% } %>
	<div><label>Id</label> <input name="mid" value="<%= id %>" required <%= id.length() > 0 ? "readonly" : "" %>></div>
	<div><label>Business key</label> <input name="bizKey" value="<%= v(request, "bizKey") %>" required></div>
	<div><label>Business name</label> <input name="bizName" value="<%= v(request, "bizName") %>" required></div>
	<div><label>Process key</label> <input name="procKey" value="<%= v(request, "procKey") %>" required></div>
	<div><label></label> <button type="submit">Save</button> <a href="bizprocmap!forQuery.action">Back</a></div>
</form>
</body>
</html>
