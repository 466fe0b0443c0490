<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%-- Page fields a role may use: pick a module, check its fields, save. --%>
<title>Page fields</title>
</head>
<body>
<h1>Page fields of role <%= v(request, "name") %></h1>
<div id="msg"></div>
<p>Module: <span id="mod">pick one below</span> <button type="button" onclick="save()">Save</button> <a href="role!forQuery.action">Back</a></p>
<div class="box" id="modules"></div>
<table id="grid" class="grid"></table>
<script>
var roleId = '<%= v(request, "roleId") %>', moduleId = null, grid = null, types = {};
var items = <%= request.getAttribute("_field_type_items") %>;
for (var i = 0; i < items.length; i++) types[items[i].code] = items[i].value;
App.tree('modules', ctx + '/pm/module/module!getNodes.action', { onClick: function (n) {
	moduleId = n.id;
	document.getElementById('mod').innerHTML = App.esc(n.text);
	grid = App.grid('grid', 'role!searchFieldsOfModule.action', {
		idField: 'fieldId', params: { roleId: roleId, moduleId: moduleId }, onLoad: tick,
		columns: [{ field: 'domId', title: 'DOM id', sortable: false }, { field: 'name', title: 'Name', sortable: false },
			{ field: 'fieldType', title: 'Type', sortable: false, formatter: function (v) { return App.esc(types[v] || v); } }]
	});
} });
// The checkboxes show the fields granted to the role.
function tick() {
	var boxes = document.getElementById('grid').tBodies[0].getElementsByTagName('input');
	for (var i = 0; i < boxes.length; i++) boxes[i].checked = grid.rows[boxes[i].getAttribute('data-r')].isAssigned;
}
function save() {
	if (moduleId == null) { App.show('Pick a module first.', false); return; }
	App.post('role!savePrivilegeOfField.action', { roleId: roleId, moduleId: moduleId, _request_field_ids: grid.selectedIds().join(',') },
		done(grid.reload));
}
</script>
</body>
</html>
