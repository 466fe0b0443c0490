<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String id = v(request, "id"); %>
<title>Task</title>
</head>
<body>
<h1>Task <%= id %></h1>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return App.submit(this, 'taskinst!save.action')">
	<input type="hidden" name="id" value="<%= id %>">
<% for (String p : new String[] { "name", "description", "assignee", "taskDefKey", "procDefId", "procInstId", "executionId", "deleteReason" }) { %>
	<div><label><%= p %></label> <input name="<%= p %>" value="<%= v(request, p) %>"></div>
<% } %>
	<div><label>Started, ended</label> <%= v(request, "startTime") %>, <%= v(request, "endTime") %> (<%= v(request, "duration") %> ms)</div>
	<div><label></label> <button type="submit">Save</button> <a href="taskinst!forQuery.action">Back</a></div>
</form>
</body>
</html>
