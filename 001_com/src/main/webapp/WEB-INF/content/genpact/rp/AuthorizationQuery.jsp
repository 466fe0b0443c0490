<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Report authorizations</title>
</head>
<body>
<h1>Report authorizations</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Role</label> <input name="filter_LIKES_role">
	<button type="submit">Search</button>
</form>
<div>
	<button type="button" onclick="location.href = 'authorization!forInsert.action'">New</button>
	<button type="button" onclick="edit()">Edit</button>
	<button type="button" onclick="del()">Delete</button>
</div>
<table id="grid" class="grid"></table>
<script>
var grid = App.grid('grid', 'authorization!search.action', { idField: 'rpAutId', filterForm: 'filter', columns: [{ field: 'role', title: 'Role' },
	{ field: 'definition', title: 'Report', sortable: false, formatter: function (v) { return App.esc(v && v.name); } }] });
function edit() { var id = one(grid); if (id != null) location = 'authorization!forUpdate.action?id=' + id; }
function del() {
	var id = one(grid);
	if (id == null || !confirm('Delete this row?')) return;
	App.post('authorization!delete.action', { id: id }, done(grid.reload));
}
</script>
</body>
</html>
