<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Operations</title>
</head>
<body>
<h1>Operations</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Name</label> <input name="filter_LIKES_name">
	<button type="submit">Search</button>
</form>
<div>
	<button type="button" onclick="location.href = 'operation!forInsert.action'">New</button>
	<button type="button" onclick="edit()">Edit</button>
	<button type="button" onclick="del()">Delete</button>
</div>
<table id="grid" class="grid"></table>
<script>
var grid = App.grid('grid', 'operation!search.action', {
	idField: 'operationId', filterForm: 'filter',
	columns: [{ field: 'name', title: 'Name' }, { field: 'remark', title: 'Remark' }]
});
function edit() {
	var id = one(grid);
	if (id != null) location.href = 'operation!forUpdate.action?operationId=' + id;
}
function del() {
	var id = one(grid);
	if (id != null && confirm('Delete the operation?')) App.post('operation!delete.action', { _operation_id: id }, done(grid.reload));
}
</script>
</body>
</html>
