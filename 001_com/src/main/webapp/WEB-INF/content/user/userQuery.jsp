<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Users</title>
</head>
<body>
<h1>Users</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>SSO</label> <input name="filter_LIKES_sso">
	<label>Name</label> <input name="filter_LIKES_name">
	<button type="submit">Search</button>
</form>
<div>
	<button type="button" onclick="location.href = 'user!forInsert.action'">New</button>
	<button type="button" onclick="open1('forUpdate')">Edit</button>
	<button type="button" onclick="open1('forView')">View</button>
	<button type="button" onclick="del()">Delete</button>
	<button type="button" onclick="status('activateUser')">Activate</button>
	<button type="button" onclick="status('deactivateUser')">Deactivate</button>
	<button type="button" onclick="open1('forAssignRole')">Roles</button>
	<button type="button" onclick="open1('forAssignPrivilege')">Privileges</button>
	<button type="button" onclick="open1('forUpdatePassword')">Password</button>
</div>
<table id="grid" class="grid"></table>
<script>
var grid = App.grid('grid', 'user!searchUser.action', {
	idField: 'userId', filterForm: 'filter',
	columns: [{ field: 'sso', title: 'SSO' }, { field: 'name', title: 'Name' }, { field: 'title', title: 'Title' },
		{ field: 'email', title: 'E-mail' }, { field: 'userStatus', title: 'Status' },
		{ field: 'isAdmin', title: 'Super admin', sortable: false }]
});
function open1(page) {
	var id = one(grid);
	if (id != null) location.href = 'user!' + page + '.action?userId=' + id;
}
function del() {
	var ids = some(grid);
	if (ids && confirm('Delete the selected users?')) App.post('user!delete.action', { ids: ids }, done(grid.reload));
}
function status(method) {
	var id = one(grid);
	if (id != null) App.post('user!' + method + '.action', { userId: id }, done(grid.reload));
}
</script>
</body>
</html>
