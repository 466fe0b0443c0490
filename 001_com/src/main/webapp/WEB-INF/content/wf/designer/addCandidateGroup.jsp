<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Groups</title>
</head>
<body>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Name</label> <input name="filter_LIKES_name"> <button type="submit">Search</button>
	<button type="button" onclick="add()">Add</button>
</form>
<table id="grid" class="grid"></table>
<script>
// the engine's candidate groups are group names
var grid = App.grid('grid', 'procdef!searchCandidateGroup.action', {
	idField: 'name', filterForm: 'filter',
	columns: [{ field: 'name', title: 'Name' }, { field: 'remark', title: 'Remark' }]
});
function add() {
	var ids = some(grid);
	if (ids) parent.choose(ids);
}
</script>
</body>
</html>
