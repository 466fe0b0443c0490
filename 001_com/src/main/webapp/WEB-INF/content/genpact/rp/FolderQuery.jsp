<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Report folders</title>
</head>
<body>
<h1>Report folders</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Name</label> <input name="filter_LIKES_name">
	<button type="submit">Search</button>
</form>
<div>
	<button type="button" onclick="location.href = 'folder!forInsert.action'">New</button>
	<button type="button" onclick="edit()">Edit</button>
	<button type="button" onclick="del()">Delete</button>
</div>
<table id="grid" class="grid"></table>
<script>
var grid = App.grid('grid', 'folder!search.action', { idField: 'rpFolderId', filterForm: 'filter', columns: [{ field: 'name', title: 'Name' }, { field: 'path', title: 'Path' }, { field: 'remark', title: 'Remark' }] });
function edit() { var id = one(grid); if (id != null) location = 'folder!forUpdate.action?id=' + id; }
function del() {
	var id = one(grid);
	if (id == null || !confirm('Delete this row?')) return;
	App.post('folder!delete.action', { id: id }, done(grid.reload));
}
</script>
</body>
</html>
