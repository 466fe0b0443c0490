<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String id = v(request, "tid"); %>
<title>E-mail template</title>
</head>
<body>
<h1><%= id.length() == 0 ? "New e-mail template" : "Edit e-mail template" %></h1>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return save()">
	<input type="hidden" name="tid" value="<%= id %>">
	<div><label>Key</label> <input name="tempKey" value="<%= v(request, "tempKey") %>" required></div>
	<div><label>Name</label> <input name="tempName" value="<%= v(request, "tempName") %>"></div>
	<div><label>Process</label> <input name="process" value="<%= v(request, "process") %>"></div>
	<div><label>Remark</label> <input name="remark" value="<%= v(request, "remark") %>"></div>
	<div><label>Template</label> <textarea name="templateContent" rows="12" cols="80"><%= v(request, "templateContent") %></textarea></div>
	<div><label></label> <button type="submit">Save</button> <a href="emailtemp!forQuery.action">Back</a></div>
</form>
<script>
var f = document.getElementById('f'), oldKey = f.tempKey.value;
function save() {
	return check('emailtemp!checkTempKey.action', { tempKey: f.tempKey.value, oldTempKey: oldKey }, 'This key is taken.', function () {
		App.submit(f, 'emailtemp!save.action');
	});
}
</script>
</body>
</html>
