<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Business processes</title>
</head>
<body>
<h1>Business processes</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Business key</label> <input name="filter_LIKES_bizKey">
	<label>Process key</label> <input name="filter_LIKES_procKey">
	<button type="submit">Search</button>
</form>
<div>
	<button type="button" onclick="location.href = 'bizprocmap!forInsert.action'">New</button>
	<button type="button" onclick="edit()">Edit</button>
	<button type="button" onclick="del()">Delete</button>
</div>
<table id="grid" class="grid"></table>
<script>
var grid = App.grid('grid', 'bizprocmap!search.action', {
	idField: 'mid', filterForm: 'filter',
	columns: [{ field: 'mid', title: 'Id' }, { field: 'bizKey', title: 'Business key' }, { field: 'bizName', title: 'Business name' },
		{ field: 'procKey', title: 'Process key' }]
});
// the id of a row is posted as "id" (the action's setter of mid)
function edit() {
	var id = one(grid);
	if (id != null) location.href = 'bizprocmap!forUpdate.action?id=' + id;
}
function del() {
	var id = one(grid);
	if (id != null && confirm('Delete the mapping?')) App.post('bizprocmap!delete.action', { id: id }, done(grid.reload));
}
</script>
</body>
</html>
