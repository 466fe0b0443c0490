<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String id = v(request, "groupId"); %>
<title>Group</title>
</head>
<body>
<h1><%= id.length() == 0 ? "New group" : "Edit group" %></h1>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return save()">
	<input type="hidden" name="groupId" value="<%= id %>">
	<div><label>Name</label> <input name="name" value="<%= v(request, "name") %>" required></div>
	<div><label>Remark</label> <input name="remark" value="<%= v(request, "remark") %>"></div>
	<div><label></label> <button type="submit">Save</button> <a href="group!forQuery.action">Back</a></div>
</form>
<script>
var f = document.getElementById('f'), oldName = f.name.value;
function save() {
	return check('group!checkName.action', { name: f.name.value, oldName: oldName }, 'This name is taken.', function () {
		App.submit(f, 'group!save.action');
	});
}
</script>
</body>
</html>
