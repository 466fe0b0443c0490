<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Sequences</title>
</head>
<body>
<h1>Sequences</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Name</label> <input name="filter_LIKES_seqName">
	<button type="submit">Search</button>
</form>
<div>
	<button type="button" onclick="location.href = 'seq!forInsert.action'">New</button>
	<button type="button" onclick="edit()">Edit</button>
	<button type="button" onclick="del()">Delete</button>
</div>
<table id="grid" class="grid"></table>
<script>
var grid = App.grid('grid', 'seq!search.action', {
	idField: 'seqId', filterForm: 'filter',
	columns: [{ field: 'seqName', title: 'Name' }, { field: 'seqMin', title: 'Minimum' }, { field: 'seqLength', title: 'Length' },
		{ field: 'next', title: 'Next' }, { field: 'rules', title: 'Rules' }]
});
function edit() {
	var id = one(grid);
	if (id != null) location.href = 'seq!forUpdate.action?seqId=' + id;
}
function del() {
	var id = one(grid);
	if (id != null && confirm('Delete the sequence?')) App.post('seq!delete.action', { seqId: id }, done(grid.reload));
}
</script>
</body>
</html>
