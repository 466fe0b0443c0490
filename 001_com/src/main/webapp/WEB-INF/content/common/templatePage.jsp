<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false"%>
<%-- Template for query pages: copy it, name the filter fields, set the grid's url and columns. --%>
<% pageContext.setAttribute("ctx", request.getContextPath()); %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Template</title>
<link rel="stylesheet" href="${ctx}/css/app.css">
<script src="${ctx}/js/app.js"></script>
</head>
<body>
<h1>Template</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<%-- Filter fields, e.g. <label>Name</label> <input name="filter_LIKES_name"> --%>
	<button type="submit">Search</button>
</form>
<div id="actions"><%-- Action buttons, e.g. <button type="button" onclick="del()">Delete</button> --%></div>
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
	var ids = grid.selectedIds();
	if (!ids.length || !confirm('Delete ' + ids.length + ' row(s)?')) return;
	App.post('${ctx}/pm/user/user!delete.action', { ids: ids.join(',') }, function (r) {
		App.show(r.message, r.success);
		grid.reload();
	});
}
*/
</script>
</body>
</html>
