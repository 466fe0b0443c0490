<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false"%>
<%@ include file="/WEB-INF/content/sm/page.jspf"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Report definitions</title>
<link rel="stylesheet" href="${ctx}/css/app.css">
<script src="${ctx}/js/app.js"></script>
</head>
<body>
<h1>Report definitions</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Name</label> <input name="filter_LIKES_name">
	<button type="submit">Search</button>
</form>
<div id="actions">
	<button type="button" onclick="location='definition!forInsert.action'">Add</button>
	<button type="button" onclick="edit()">Edit</button>
	<button type="button" onclick="del()">Delete</button>
</div>
<table id="grid" class="grid"></table>
<script>
function names(list, field) {
	var n = [];
	for (var i = 0; list && i < list.length; i++) n.push(list[i][field]);
	return App.esc(n.join(', '));
}
var grid = App.grid('grid', 'definition!search.action', { idField: 'rpDefId', filterForm: 'filter', columns: [{ field: 'name', title: 'Name' }, { field: 'businessKey', title: 'Business key' },
	{ field: 'templateName', title: 'Template' }, { field: 'remark', title: 'Remark' },
	{ field: 'parameters', title: 'Parameters', sortable: false, formatter: function (v) { return names(v, 'name'); } },
	{ field: 'authorizations', title: 'Roles', sortable: false, formatter: function (v) { return names(v, 'role'); } }] });
function one() {
	var ids = grid.selectedIds();
	if (ids.length !== 1) { App.show('Select one row.', false); return null; }
	return ids[0];
}
function edit() { var id = one(); if (id != null) location = 'definition!forUpdate.action?id=' + id; }
function del() {
	var id = one();
	if (id == null || !confirm('Delete this row?')) return;
	App.post('definition!delete.action', { id: id }, function (r) { App.show(r.message, r.success); grid.reload(); });
}
</script>
</body>
</html>
