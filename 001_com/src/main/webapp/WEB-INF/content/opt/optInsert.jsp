<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String id = v(request, "operationId"); %>
<title>Operation</title>
</head>
<body>
<h1><%= id.length() == 0 ? "New operation" : "Edit operation" %></h1>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return App.submit(this, 'operation!save.action')">
	<input type="hidden" name="operationId" value="<%= id %>">
	<div><label>Name</label> <input name="name" value="<%= v(request, "name") %>" required></div>
	<div><label>Remark</label> <input name="remark" value="<%= v(request, "remark") %>"></div>
	<div><label></label> <button type="submit">Save</button> <a href="operation!forQuery.action">Back</a></div>
</form>
</body>
</html>
