<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>E-mail templates</title>
</head>
<body>
<h1>E-mail templates</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Key</label> <input name="filter_LIKES_tempKey">
	<label>Name</label> <input name="filter_LIKES_tempName">
	<button type="submit">Search</button>
</form>
<div>
	<button type="button" onclick="location.href = 'emailtemp!forInsert.action'">New</button>
	<button type="button" onclick="edit()">Edit</button>
	<button type="button" onclick="del()">Delete</button>
</div>
<table id="grid" class="grid"></table>
<script>
function date(v) { return v == null ? '' : new Date(v).toLocaleString(); }
var grid = App.grid('grid', 'emailtemp!search.action', {
	idField: 'tid', filterForm: 'filter',
	columns: [{ field: 'tempKey', title: 'Key' }, { field: 'tempName', title: 'Name' }, { field: 'process', title: 'Process' },
		{ field: 'remark', title: 'Remark' }, { field: 'createTime', title: 'Created', formatter: date }, { field: 'createUser', title: 'By' },
		{ field: 'updateTime', title: 'Updated', formatter: date }, { field: 'updateUser', title: 'By' }]
});
function edit() {
	var id = one(grid);
	if (id != null) location.href = 'emailtemp!forUpdate.action?tid=' + id;
}
function del() {
	var id = one(grid);
	if (id != null && confirm('Delete the template?')) App.post('emailtemp!delete.action', { tid: id }, done(grid.reload));
}
</script>
</body>
</html>
