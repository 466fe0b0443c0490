<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Organisations</title>
</head>
<body>
<h1>Organisations</h1>
<div id="msg"></div>
<p>Selected: <span id="sel">none</span>
	<button type="button" onclick="open1('forInsert', 'parentId')">New child</button>
	<button type="button" onclick="open1('forUpdate', 'organizationId')">Edit</button>
	<button type="button" onclick="del()">Delete</button></p>
<div id="tree"></div>
<script>
var node = null, tree = App.tree('tree', 'organization!getNodes.action', { onClick: function (n) {
	node = n;
	document.getElementById('sel').innerHTML = App.esc(n.text + ' (' + n.orgCode + ', ' + n.orgStatus + ')');
} });
function open1(page, param) {
	if (node) location.href = 'organization!' + page + '.action?' + param + '=' + node.id;
	else App.show('Select an organisation.', false);
}
function del() {
	if (node && confirm('Delete the organisation?')) App.post('organization!delete.action', { organizationId: node.id }, done(tree.reload));
}
</script>
</body>
</html>
