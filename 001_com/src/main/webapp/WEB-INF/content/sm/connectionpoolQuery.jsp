<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false"%>
<%@ include file="/WEB-INF/content/sm/page.jspf"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Connection pools</title>
<link rel="stylesheet" href="${ctx}/css/app.css">
<script src="${ctx}/js/app.js"></script>
</head>
<body>
<h1>Connection pools</h1>
<div id="msg"></div>
<% String serverId = String.valueOf(request.getParameter("serverId")).replaceAll("\\D", ""); %>
<p>Pools of server <%= serverId %>. <a href="${ctx}/sm/server/server!forQuery.action">Servers</a></p>
<div id="actions">
	<button type="button" onclick="location='${ctx}/sm/connectionpool/connectionpool!forInsert.action?serverId=<%= serverId %>'">Add</button>
	<button type="button" onclick="go('connectionpool!forUpdate.action')">Edit</button>
	<button type="button" onclick="del()">Delete</button>
	<button type="button" onclick="go('connectionpool!forView.action')">Live figures</button>
</div>
<table id="grid" class="grid"></table>
<script>
var base = '${ctx}/sm/connectionpool/';
var grid = App.grid('grid', base + 'connectionpool!search.action', {
	idField: 'connectionpoolId', params: { serverId: '<%= serverId %>' },
	columns: [{ field: 'name', title: 'Name' }, { field: 'jndiName', title: 'JNDI name' },
		{ field: 'serviceName', title: 'Service' }, { field: 'remark', title: 'Remark' }]
});
function one() {
	var ids = grid.selectedIds();
	if (ids.length !== 1) { App.show('Select one row.', false); return null; }
	return ids[0];
}
function go(action) { var id = one(); if (id != null) location = base + action + '?connectionpoolId=' + id; }
function del() {
	var id = one();
	if (id == null || !confirm('Delete this pool?')) return;
	App.post(base + 'connectionpool!delete.action', { connectionpoolId: id }, function (r) { App.show(r.message, r.success); grid.reload(); });
}
</script>
</body>
</html>
