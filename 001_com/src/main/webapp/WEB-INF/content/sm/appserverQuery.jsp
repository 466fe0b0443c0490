<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false"%>
<%@ include file="/WEB-INF/content/sm/page.jspf"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Application servers</title>
<link rel="stylesheet" href="${ctx}/css/app.css">
<script src="${ctx}/js/app.js"></script>
</head>
<body>
<h1>Application servers</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Name</label> <input name="filter_LIKES_name">
	<button type="submit">Search</button>
</form>
<div id="actions">
	<button type="button" onclick="location='appserver!forUpdate.action'">Add</button>
	<button type="button" onclick="go('appserver!forUpdate.action')">Edit</button>
	<button type="button" onclick="del()">Delete</button>
	<button type="button" onclick="go('appserver!forUpload.action')">Upload a log</button>
	<a href="appserver!forAnalyze.action">Uploaded logs</a> <a href="appserver!forExportAccessNum4App.action">Accesses per day</a>
</div>
<table id="grid" class="grid"></table>
<script>
var grid = App.grid('grid', 'appserver!search.action', {
	idField: 'serverId', filterForm: 'filter',
	columns: [{ field: 'name', title: 'Name' }, { field: 'type', title: 'Type' }, { field: 'ip', title: 'IP' },
		{ field: 'port', title: 'Port' }, { field: 'remark', title: 'Remark' }]
});
function one() {
	var ids = grid.selectedIds();
	if (ids.length !== 1) { App.show('Select one row.', false); return null; }
	return ids[0];
}
function go(url) { var id = one(); if (id != null) location = url + '?serverId=' + id; }
function del() {
	var id = one();
	if (id == null || !confirm('Delete this application server?')) return;
	App.post('appserver!delete.action', { serverId: id }, function (r) { App.show(r.message, r.success); grid.reload(); });
}
</script>
</body>
</html>
