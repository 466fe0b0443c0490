<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Process definitions</title>
</head>
<body>
<h1>Process definitions</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<label>Name</label> <input name="filter_LIKES_name">
	<label>Key</label> <input name="filter_LIKES_key">
	<button type="submit">Search</button>
</form>
<div>
	<button type="button" onclick="location.href = 'procdef!forDesign.action'">New</button>
	<button type="button" onclick="go('procdef!forDesign.action?procDefId=')">Design</button>
	<button type="button" onclick="go('procdef!forDiagram.action?id=')">Diagram</button>
	<button type="button" onclick="go('procdef!forInstance.action?procdefId=')">Instances</button>
	<button type="button" onclick="go('procdef!getProcessDefXML.action?procdefId=')">XML</button>
	<button type="button" onclick="go('procdef!exportProcessDef.action?procdefId=')">Export</button>
</div>
<table id="grid" class="grid"></table>
<script>
var grid = App.grid('grid', 'procdef!search.action', {
	idField: 'id', filterForm: 'filter',
	columns: [{ field: 'name', title: 'Name' }, { field: 'key', title: 'Key' }, { field: 'version', title: 'Version' },
		{ field: 'category', title: 'Category' }, { field: 'id', title: 'Id' }]
});
function go(url) {
	var id = one(grid);
	if (id != null) location.href = url + encodeURIComponent(id);
}
</script>
</body>
</html>
