<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false"%>
<%@ include file="/WEB-INF/content/sm/page.jspf"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Log data sources</title>
<link rel="stylesheet" href="${ctx}/css/app.css">
<script src="${ctx}/js/app.js"></script>
</head>
<body>
<h1>Log data sources</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Name</label> <input name="filter_LIKES_name">
	<button type="submit">Search</button>
</form>
<div id="actions">
	<button type="button" onclick="location='datasource!forInsert.action'">Add</button>
	<button type="button" onclick="go('datasource!forUpdate.action')">Edit</button>
	<button type="button" onclick="del()">Delete</button>
	<button type="button" onclick="go('datasource!forEverydatOnlineUserCount.action')">Online users per day</button>
	<a href="datasource!forAnalyze.action">Reports</a>
</div>
<table id="grid" class="grid"></table>
<script>
var grid = App.grid('grid', 'datasource!search.action', {
	idField: 'dsId', filterForm: 'filter',
	columns: [{ field: 'name', title: 'Name' }, { field: 'type', title: 'Type', sortable: false }, { field: 'url', title: 'URL' },
		{ field: 'driverClass', title: 'Driver' }, { field: 'userName', title: 'User' }, { field: 'remark', title: 'Remark' }]
});
function one() {
	var ids = grid.selectedIds();
	if (ids.length !== 1) { App.show('Select one row.', false); return null; }
	return ids[0];
}
function go(url) { var id = one(); if (id != null) location = url + '?dsId=' + id; }
function del() {
	var id = one();
	if (id == null || !confirm('Delete this data source?')) return;
	App.post('datasource!delete.action', { dsId: id }, function (r) { App.show(r.message, r.success); grid.reload(); });
}
</script>
</body>
</html>
