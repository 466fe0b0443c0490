<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Users</title>
</head>
<body>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Group</label> <select name="group_EQI_groupId"><option value="">(all users)</option></select>
	<label>Name</label> <input name="filter_LIKES_name"> <button type="submit">Search</button>
	<button type="button" onclick="add()">Add</button>
</form>
<table id="grid" class="grid"></table>
<script>
var grid = App.grid('grid', 'procdef!searchCandidateUser.action', {
	idField: 'sso', filterForm: 'filter',
	columns: [{ field: 'sso', title: 'SSO' }, { field: 'name', title: 'Name' }, { field: 'email', title: 'E-mail' }, { field: 'title', title: 'Title' }]
});
fill(document.getElementById('filter').group_EQI_groupId, 'procdef!searchCandidateGroup.action', 'groupId', 'name');
function add() {
	var ids = some(grid);
	if (ids) parent.choose(ids);
}
</script>
</body>
</html>
