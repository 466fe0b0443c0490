<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Roles</title>
</head>
<body>
<h1>Roles</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Name</label> <input name="filter_LIKES_name">
	<button type="submit">Search</button>
</form>
<div>
	<button type="button" onclick="location.href = 'role!forInsert.action'">New</button>
	<button type="button" onclick="open1('forUpdate')">Edit</button>
	<button type="button" onclick="del()">Delete</button>
	<button type="button" onclick="open1('forAssignUser')">Members</button>
	<button type="button" onclick="open1('forAssignPrivilege')">Privileges</button>
	<button type="button" onclick="open1('forAssignField')">Page fields</button>
</div>
<table id="grid" class="grid"></table>
<script>
var grid = App.grid('grid', 'role!search.action', {
	idField: 'roleId', filterForm: 'filter',
	columns: [{ field: 'name', title: 'Name' }, { field: 'remark', title: 'Remark' }]
});
function open1(page) {
	var id = one(grid);
	if (id != null) location.href = 'role!' + page + '.action?roleId=' + id;
}
function del() {
	var id = one(grid);
	if (id != null && confirm('Delete the role?')) App.post('role!delete.action', { _role_id: id }, done(grid.reload));
}
</script>
</body>
</html>
