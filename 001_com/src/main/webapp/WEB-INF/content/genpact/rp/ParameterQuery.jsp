<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false"%>
<%@ include file="/WEB-INF/content/sm/page.jspf"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Report parameters</title>
<link rel="stylesheet" href="${ctx}/css/app.css">
<script src="${ctx}/js/app.js"></script>
</head>
<body>
<h1>Report parameters</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Name</label> <input name="filter_LIKES_name">
	<button type="submit">Search</button>
</form>
<div id="actions">
	<button type="button" onclick="location='parameter!forInsert.action'">Add</button>
	<button type="button" onclick="edit()">Edit</button>
	<button type="button" onclick="del()">Delete</button>
</div>
<table id="grid" class="grid"></table>
<script>
var grid = App.grid('grid', 'parameter!search.action', { idField: 'rpParamId', filterForm: 'filter', columns: [{ field: 'definition', title: 'Report', sortable: false, formatter: function (v) { return App.esc(v && v.name); } },
	{ field: 'name', title: 'Name' }, { field: 'expression', title: 'Expression' }, { field: 'type', title: 'Type' },
	{ field: 'remark', title: 'Remark' }] });
function one() {
	var ids = grid.selectedIds();
	if (ids.length !== 1) { App.show('Select one row.', false); return null; }
	return ids[0];
}
function edit() { var id = one(); if (id != null) location = 'parameter!forUpdate.action?id=' + id; }
function del() {
	var id = one();
	if (id == null || !confirm('Delete this row?')) return;
	App.post('parameter!delete.action', { id: id }, function (r) { App.show(r.message, r.success); grid.reload(); });
}
</script>
</body>
</html>
