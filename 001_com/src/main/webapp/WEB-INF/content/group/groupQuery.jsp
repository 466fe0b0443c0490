<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Groups</title>
</head>
<body>
<h1>Groups</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Name</label> <input name="filter_LIKES_name">
	<button type="submit">Search</button>
</form>
<div>
	<button type="button" onclick="location.href = 'group!forInsert.action'">New</button>
	<button type="button" onclick="open1('forUpdate')">Edit</button>
	<button type="button" onclick="del()">Delete</button>
	<button type="button" onclick="open1('forAssignUser')">Members</button>
</div>
<table id="grid" class="grid"></table>
<h2>Groups and their users</h2>
<div class="box" id="tree"></div>
<script>
var grid = App.grid('grid', 'group!search.action', {
	idField: 'groupId', filterForm: 'filter',
	columns: [{ field: 'name', title: 'Name' }, { field: 'remark', title: 'Remark' }]
});
App.tree('tree', 'group!getUserTreeOfGroup.action');
function open1(page) {
	var id = one(grid);
	if (id != null) location.href = 'group!' + page + '.action?groupId=' + id;
}
function del() {
	var id = one(grid);
	if (id != null && confirm('Delete the group?')) App.post('group!delete.action', { _group_id: id }, done(grid.reload));
}
</script>
</body>
</html>
