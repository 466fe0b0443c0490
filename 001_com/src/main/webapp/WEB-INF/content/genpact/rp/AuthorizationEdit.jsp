<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false"%>
<%@ include file="/WEB-INF/content/sm/page.jspf"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Report authorization</title>
<link rel="stylesheet" href="${ctx}/css/app.css">
<script src="${ctx}/js/app.js"></script>
</head>
<body>
<h1>Report authorization</h1>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return App.submit(this, 'authorization!save.action')">
	<input type="hidden" name="id" value="<%= v(request, "rpAutId") %>">
	<div><label>Report</label><select name="definition.rpDefId" id="def" required<%= request.getAttribute("definition.rpDefId") == null ? "" : " disabled" %>></select></div>
	<div><label>Role name</label><input name="role" value="<%= v(request, "role") %>" required></div>
	<div><button type="submit">Save</button> <a href="authorization!forQuery.action">Back to the list</a></div>
</form>
<script>
// the report definitions; a saved row keeps its report
var chosen = '<%= v(request, "definition.rpDefId") %>';
App.get('${ctx}/genpact/definition/definition!search.action', { page: 1, rows: 1000 }, function (d) {
	var h = '';
	for (var i = 0; i < d.rows.length; i++) h += '<option value="' + d.rows[i].rpDefId + '"' +
		(String(d.rows[i].rpDefId) === chosen ? ' selected' : '') + '>' + App.esc(d.rows[i].name) + '</option>';
	document.getElementById('def').innerHTML = h;
});
</script>
</body>
</html>
