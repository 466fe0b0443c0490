<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%-- Template for query pages: copy it, name the filter fields, set the grid's url and columns. --%>
<title>Template</title>
</head>
<body>
<h1>Template</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<%-- Filter fields, e.g. <label>Name</label> <input name="filter_LIKES_name"> --%>
	<button type="submit">Search</button>
</form>
<div><%-- Action buttons, e.g. <button type="button" onclick="del()">Delete</button> --%></div>
<table id="grid" class="grid"></table>
<script>
/* Example:
var grid = App.grid('grid', '${ctx}/pm/user/user!searchUser.action', {
	idField: 'userId',
	filterForm: 'filter',
	columns: [
		{ field: 'sso', title: 'SSO' },
		{ field: 'name', title: 'Name' },
		{ field: 'userStatus', title: 'Status', sortable: false }
	]
});
function del() {
	var id = one(grid);
	if (id != null && confirm('Delete the row?')) App.post('${ctx}/pm/user/user!delete.action', { ids: id }, done(grid.reload));
}
*/
</script>
</body>
</html>
