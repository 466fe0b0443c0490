<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%-- HistoryAction declares no @Result: the convention plugin finds its pages by name. --%>
<title>Workflow history</title>
</head>
<body>
<h1>Workflow history</h1>
<form id="filter" class="filter">
	<label>Process instance</label> <input name="procinstId" value="<%= esc(request.getParameter("procinstId")) %>" required>
	<button type="submit">Search</button>
</form>
<table id="grid" class="grid"></table>
<script>
App.grid('grid', 'history!search.action', {
	filterForm: 'filter',
	columns: [{ field: 'taskName', title: 'Task' }, { field: 'wfAction', title: 'Action', sortable: false }, { field: 'executor', title: 'By' },
		{ field: 'startTime', title: 'Started' }, { field: 'endTime', title: 'Ended' }]
});
</script>
</body>
</html>
