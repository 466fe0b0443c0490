<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Application servers</title>
</head>
<body>
<h1>Application servers</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Name</label> <input name="filter_LIKES_name">
	<button type="submit">Search</button>
</form>
<div>
	<button type="button" onclick="location.href = 'appserver!forUpdate.action'">New</button>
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
function go(url) { var id = one(grid); if (id != null) location = url + '?serverId=' + id; }
function del() {
	var id = one(grid);
	if (id == null || !confirm('Delete this application server?')) return;
	App.post('appserver!delete.action', { serverId: id }, done(grid.reload));
}
</script>
</body>
</html>
