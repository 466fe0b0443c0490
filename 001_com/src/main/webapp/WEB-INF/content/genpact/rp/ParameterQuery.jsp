<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Report parameters</title>
</head>
<body>
<h1>Report parameters</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Name</label> <input name="filter_LIKES_name">
	<button type="submit">Search</button>
</form>
<div>
	<button type="button" onclick="location.href = 'parameter!forInsert.action'">New</button>
	<button type="button" onclick="edit()">Edit</button>
	<button type="button" onclick="del()">Delete</button>
</div>
<table id="grid" class="grid"></table>
<script>
var grid = App.grid('grid', 'parameter!search.action', { idField: 'rpParamId', filterForm: 'filter', columns: [{ field: 'definition', title: 'Report', sortable: false, formatter: function (v) { return App.esc(v && v.name); } },
	{ field: 'name', title: 'Name' }, { field: 'expression', title: 'Expression' }, { field: 'type', title: 'Type' },
	{ field: 'remark', title: 'Remark' }] });
function edit() { var id = one(grid); if (id != null) location = 'parameter!forUpdate.action?id=' + id; }
function del() {
	var id = one(grid);
	if (id == null || !confirm('Delete this row?')) return;
	App.post('parameter!delete.action', { id: id }, done(grid.reload));
}
</script>
</body>
</html>
