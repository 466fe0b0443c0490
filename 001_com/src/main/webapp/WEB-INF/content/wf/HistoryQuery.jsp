<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String id = esc(request.getParameter("id")); %>
<title>Process history</title>
</head>
<body>
<h1>History of process instance <%= id %></h1>
<table id="grid" class="grid"></table>
<script>
App.grid('grid', ctx + '/wf/procinst/procinst!viewHistory.action', {
	params: { id: '<%= id %>' }, pageSize: 100,
	columns: [{ field: 'taskName', title: 'Task' }, { field: 'wfAction', title: 'Action' }, { field: 'executor', title: 'By' },
		{ field: 'startTime', title: 'Started' }, { field: 'endTime', title: 'Ended' }]
});
</script>
<p><a href="javascript:history.back()">Back</a></p>
</body>
</html>
