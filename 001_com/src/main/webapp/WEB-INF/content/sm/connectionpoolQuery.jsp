<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Connection pools</title>
</head>
<body>
<h1>Connection pools</h1>
<div id="msg"></div>
<% String serverId = String.valueOf(request.getParameter("serverId")).replaceAll("\\D", ""); %>
<p>Pools of server <%= serverId %>. <a href="${ctx}/sm/server/server!forQuery.action">Servers</a></p>
<div>
	<button type="button" onclick="location.href = '${ctx}/sm/connectionpool/connectionpool!forInsert.action?serverId=<%= serverId %>'">New</button>
	<button type="button" onclick="go('connectionpool!forUpdate.action')">Edit</button>
	<button type="button" onclick="del()">Delete</button>
	<button type="button" onclick="go('connectionpool!forView.action')">Live figures</button>
</div>
<table id="grid" class="grid"></table>
<script>
var base = '${ctx}/sm/connectionpool/';
var grid = App.grid('grid', base + 'connectionpool!search.action', {
	idField: 'connectionpoolId', params: { serverId: '<%= serverId %>' },
	columns: [{ field: 'name', title: 'Name' }, { field: 'jndiName', title: 'JNDI name' },
		{ field: 'serviceName', title: 'Service' }, { field: 'remark', title: 'Remark' }]
});
function go(action) { var id = one(grid); if (id != null) location = base + action + '?connectionpoolId=' + id; }
function del() {
	var id = one(grid);
	if (id == null || !confirm('Delete this pool?')) return;
	App.post(base + 'connectionpool!delete.action', { connectionpoolId: id }, done(grid.reload));
}
</script>
</body>
</html>
