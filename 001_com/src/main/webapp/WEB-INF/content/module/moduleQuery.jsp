<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Modules</title>
</head>
<body>
<h1>Modules</h1>
<div id="msg"></div>
<p>Selected: <span id="sel">none</span>
	<button type="button" onclick="open1('forInsert', 'parentId')">New child</button>
	<button type="button" onclick="open1('forUpdate', 'moduleId')">Edit</button>
	<button type="button" onclick="del()">Delete</button>
	<button type="button" onclick="open1('forAssignPrivilege', 'moduleId')">Privileges</button></p>
<div id="tree"></div>
<script>
var node = null, tree = App.tree('tree', 'module!getNodes.action', { onClick: function (n) {
	node = n;
	document.getElementById('sel').innerHTML = App.esc(n.text + ' (' + n.isLeaf + ', ' + n.moduleStatus + ', ' + (n.path || 'no page') + ')');
} });
function open1(page, param) {
	if (node) location.href = 'module!' + page + '.action?' + param + '=' + node.id;
	else App.show('Select a module.', false);
}
function del() {
	if (node && confirm('Delete the module and all modules below it?'))
		App.post('module!delete.action', { moduleId: node.id }, done(tree.reload));
}
</script>
</body>
</html>
