<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Log data sources</title>
</head>
<body>
<h1>Log data sources</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Name</label> <input name="filter_LIKES_name">
	<button type="submit">Search</button>
</form>
<div>
	<button type="button" onclick="location.href = 'datasource!forInsert.action'">New</button>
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
function go(url) { var id = one(grid); if (id != null) location = url + '?dsId=' + id; }
function del() {
	var id = one(grid);
	if (id == null || !confirm('Delete this data source?')) return;
	App.post('datasource!delete.action', { dsId: id }, done(grid.reload));
}
</script>
</body>
</html>
