<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Servers</title>
</head>
<body>
<h1>JBoss servers</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Name</label> <input name="filter_LIKES_name">
	<button type="submit">Search</button>
</form>
<div>
	<button type="button" onclick="location.href = 'server!forUpdate.action'">New</button>
	<button type="button" onclick="go('server!forUpdate.action')">Edit</button>
	<button type="button" onclick="del()">Delete</button>
	<button type="button" onclick="go('server!forView.action')">Connection pools</button>
</div>
<table id="grid" class="grid"></table>
<script>
var grid = App.grid('grid', 'server!search.action', {
	idField: 'serverId', filterForm: 'filter',
	columns: [{ field: 'name', title: 'Name' }, { field: 'type', title: 'Type' }, { field: 'ip', title: 'IP' },
		{ field: 'port', title: 'JNP port' }, { field: 'version', title: 'Version' }, { field: 'remark', title: 'Remark' }]
});
function go(url) { var id = one(grid); if (id != null) location = url + '?serverId=' + id; }
function del() {
	var id = one(grid);
	if (id == null || !confirm('Delete this server?')) return;
	App.post('server!delete.action', { serverId: id }, done(grid.reload));
}
</script>
</body>
</html>
