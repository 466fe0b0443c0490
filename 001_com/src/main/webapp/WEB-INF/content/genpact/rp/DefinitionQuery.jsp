<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Report definitions</title>
</head>
<body>
<h1>Report definitions</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Name</label> <input name="filter_LIKES_name">
	<button type="submit">Search</button>
</form>
<div>
	<button type="button" onclick="location.href = 'definition!forInsert.action'">New</button>
	<button type="button" onclick="edit()">Edit</button>
	<button type="button" onclick="del()">Delete</button>
</div>
<table id="grid" class="grid"></table>
<script>
function names(list, field) {
	var n = [];
	for (var i = 0; list && i < list.length; i++) n.push(list[i][field]);
	return App.esc(n.join(', '));
}
var grid = App.grid('grid', 'definition!search.action', { idField: 'rpDefId', filterForm: 'filter', columns: [{ field: 'name', title: 'Name' }, { field: 'businessKey', title: 'Business key' },
	{ field: 'templateName', title: 'Template' }, { field: 'remark', title: 'Remark' },
	{ field: 'parameters', title: 'Parameters', sortable: false, formatter: function (v) { return names(v, 'name'); } },
	{ field: 'authorizations', title: 'Roles', sortable: false, formatter: function (v) { return names(v, 'role'); } }] });
function edit() { var id = one(grid); if (id != null) location = 'definition!forUpdate.action?id=' + id; }
function del() {
	var id = one(grid);
	if (id == null || !confirm('Delete this row?')) return;
	App.post('definition!delete.action', { id: id }, done(grid.reload));
}
</script>
</body>
</html>
