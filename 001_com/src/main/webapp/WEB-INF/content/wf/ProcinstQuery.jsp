<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Process instances</title>
</head>
<body>
<h1>Process instances</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Definition id</label> <input name="procdefId" value="<%= esc(request.getParameter("procdefId")) %>" required>
	<button type="submit">Search</button>
</form>
<div>
	<button type="button" onclick="go('procinst!forDiagram.action?procdefId=' + encodeURIComponent(f.procdefId.value) + '&id=')">Diagram</button>
	<button type="button" onclick="go('procinst!forHistory.action?id=')">History</button>
	<button type="button" onclick="del()">Delete</button>
	<a href="${ctx}/wf/procdef/procdef!forQuery.action">Definitions</a>
</div>
<table id="grid" class="grid"></table>
<script>
var f = document.getElementById('filter'), url = ctx + '/wf/procinst/';
var grid = App.grid('grid', url + 'procinst!search.action', {
	idField: 'id', filterForm: 'filter',
	columns: [{ field: 'procInstId', title: 'Instance' }, { field: 'procdefName', title: 'Process', sortable: false }, { field: 'startTime', title: 'Started' },
		{ field: 'endTime', title: 'Ended' }, { field: 'duration', title: 'Duration (ms)' }, { field: 'startActId', title: 'Start activity' },
		{ field: 'endActId', title: 'End activity' }]
});
function go(page) {
	var id = one(grid);
	if (id != null) location.href = url + page + encodeURIComponent(id);
}
function del() {
	var id = one(grid);
	if (id != null && confirm('Delete the instance?')) App.post(url + 'procinst!delete.action', { id: id }, done(grid.reload));
}
</script>
</body>
</html>
