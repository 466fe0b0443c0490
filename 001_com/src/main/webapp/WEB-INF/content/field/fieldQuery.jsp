<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%-- Page fields of a module: edit the rows in place, check rows to delete, add new ones; one batch save. --%>
<title>Page fields</title>
</head>
<body>
<h1>Page fields</h1>
<div id="msg"></div>
<p>Module: <span id="mod">pick one below</span></p>
<div class="box" id="modules"></div>
<table id="grid" class="grid"></table>
<p><button type="button" onclick="save()">Save changes, delete checked rows</button></p>
<form id="add" class="filter" onsubmit="return add()">New field:
	<label>DOM id</label> <input name="domId" required> <label>Name</label> <input name="name">
	<label>Type</label> <select name="fieldType"></select> <label>Remark</label> <input name="remark">
	<button type="submit">Add</button></form>
<script>
var items = <%= request.getAttribute("_field_type_items") %>, moduleId = null, grid = null;
var addForm = document.getElementById('add');
for (var i = 0; i < items.length; i++) addForm.fieldType.add(new Option(items[i].value, items[i].code));
function input(k) {
	return function (v, r, i) { return '<input data-i="' + i + '" data-k="' + k + '" value="' + App.esc(v) + '">'; };
}
function type(v, r, i) {
	var h = '<select data-i="' + i + '" data-k="fieldType">';
	for (var j = 0; j < items.length; j++)
		h += '<option value="' + App.esc(items[j].code) + '"' + (items[j].code === v ? ' selected' : '') + '>' + App.esc(items[j].value) + '</option>';
	return h + '</select>';
}
App.tree('modules', ctx + '/pm/module/module!getNodes.action', { onClick: function (n) {
	moduleId = n.id;
	document.getElementById('mod').innerHTML = App.esc(n.text);
	grid = App.grid('grid', 'field!getAllFieldsByModule.action', {
		idField: 'fieldId', params: { moduleId: moduleId }, pageSize: 1000,
		columns: [{ field: 'domId', title: 'DOM id', sortable: false, formatter: input('domId') },
			{ field: 'name', title: 'Name', sortable: false, formatter: input('name') },
			{ field: 'fieldType', title: 'Type', sortable: false, formatter: type },
			{ field: 'remark', title: 'Remark', sortable: false, formatter: input('remark') }]
	});
} });
function post(inserted, updated, deleted) {
	if (moduleId == null) { App.show('Pick a module first.', false); return; }
	App.post('field!saveFieldsOfModule.action', { moduleId: moduleId,
		_request_json_fields: JSON.stringify({ inserted: inserted, updated: updated, deleted: deleted }) }, done(grid.reload));
}
function save() {
	var rows = {}, updated = [], deleted = [], els = document.getElementById('grid').querySelectorAll('[data-k]'), i, n;
	for (i = 0; i < els.length; i++) {
		n = els[i].getAttribute('data-i');
		rows[n] = rows[n] || { fieldId: grid.rows[n].fieldId };
		rows[n][els[i].getAttribute('data-k')] = els[i].value;
	}
	for (n in rows) updated.push(rows[n]);
	var ids = grid ? grid.selectedIds() : [];
	for (i = 0; i < ids.length; i++) deleted.push({ fieldId: ids[i] });
	post([], updated, deleted);
}
function add() {
	post([App.fields(addForm)], [], []);
	return false;
}
</script>
</body>
</html>
