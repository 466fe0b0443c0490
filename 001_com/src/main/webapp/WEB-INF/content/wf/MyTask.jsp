<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>My tasks</title>
</head>
<body>
<h1>My tasks</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Process</label> <input name="procName">
	<label>Applied from</label> <input name="startDate" placeholder="yyyy-MM-dd">
	<label>to</label> <input name="endDate" placeholder="yyyy-MM-dd">
	<button type="submit">Search</button>
</form>
<div>
	<button type="button" onclick="showForm()">Form</button>
	<button type="button" onclick="go('taskinst!forUpdate.action?id=', 'TASKID')">Edit</button>
	<button type="button" onclick="del()">Delete</button>
	<button type="button" onclick="go(ctx + '/wf/procinst/procinst!forDiagram.action?id=', 'INSTANCEID')">Diagram</button>
</div>
<table id="grid" class="grid"></table>
<script>
// the inbox SQL answers with the database's upper-case column aliases
function date(v) { return v == null ? '' : new Date(v).toLocaleString(); }
var grid = App.grid('grid', 'taskinst!search.action', {
	idField: 'TASKID', filterForm: 'filter',
	columns: [{ field: 'TASKID', title: 'Task' }, { field: 'APPLYTYPE', title: 'Process' }, { field: 'APPLICANT', title: 'Applicant' },
		{ field: 'APPLYDATE', title: 'Applied', formatter: date }, { field: 'INSTANCEID', title: 'Instance' }]
});
// the selected row, else null with a message
function row() {
	var rows = grid.selectedRows();
	if (rows.length !== 1) App.show('Select one row.', false);
	return rows.length === 1 ? rows[0] : null;
}
function go(url, key) {
	var r = row();
	if (r) location.href = url + encodeURIComponent(r[key]);
}
function showForm() {
	var r = row();
	if (r) App.get('taskinst!getFormKey.action', { taskId: r.TASKID, definitionId: r.DEFINITIONID }, function (d) {
		App.show('Form of task ' + r.TASKID + ': ' + d.formKey, true);
	});
}
function del() {
	var r = row();
	if (r && confirm('Delete the task row?')) App.post('taskinst!delete.action', { id: r.TASKID }, done(grid.reload));
}
</script>
</body>
</html>
