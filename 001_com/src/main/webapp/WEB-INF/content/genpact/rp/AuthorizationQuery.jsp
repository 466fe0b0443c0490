<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false"%>
<%@ include file="/WEB-INF/content/sm/page.jspf"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Report authorizations</title>
<link rel="stylesheet" href="${ctx}/css/app.css">
<script src="${ctx}/js/app.js"></script>
</head>
<body>
<h1>Report authorizations</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Role</label> <input name="filter_LIKES_role">
	<button type="submit">Search</button>
</form>
<div id="actions">
	<button type="button" onclick="location='authorization!forInsert.action'">Add</button>
	<button type="button" onclick="edit()">Edit</button>
	<button type="button" onclick="del()">Delete</button>
</div>
<table id="grid" class="grid"></table>
<script>
var grid = App.grid('grid', 'authorization!search.action', { idField: 'rpAutId', filterForm: 'filter', columns: [{ field: 'role', title: 'Role' },
	{ field: 'definition', title: 'Report', sortable: false, formatter: function (v) { return App.esc(v && v.name); } }] });
function one() {
	var ids = grid.selectedIds();
	if (ids.length !== 1) { App.show('Select one row.', false); return null; }
	return ids[0];
}
function edit() { var id = one(); if (id != null) location = 'authorization!forUpdate.action?id=' + id; }
function del() {
	var id = one();
	if (id == null || !confirm('Delete this row?')) return;
	App.post('authorization!delete.action', { id: id }, function (r) { App.show(r.message, r.success); grid.reload(); });
}
</script>
</body>
</html>
