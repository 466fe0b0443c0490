<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Uploaded access logs</title>
</head>
<body>
<h1>Uploaded access logs</h1>
<div id="msg"></div>
<p>Folders are named by application server id. <a href="appserver!forUpload.action">Upload a log</a>
	&middot; <a href="appserver!forExportAccessNum4App.action">Accesses per day</a></p>
<div><button type="button" onclick="del()">Delete the selected file</button></div>
<div id="tree"></div>
<script>
var file = null;
var tree = App.tree('tree', 'appserver!createDirTree.action', {
	onClick: function (n) { file = n.state === 'open' ? n.id : null; }
});
function del() {
	if (!file || !confirm('Delete ' + file + '?')) return;
	App.post('appserver!deleteLog.action', { path: file }, function (r) {
		App.show(r.result ? 'Deleted.' : 'Not deleted.', r.result);
		file = null;
		tree.reload();
	});
}
</script>
</body>
</html>
