<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String id = v(request, "id"); %>
<title>Process instance</title>
</head>
<body>
<h1>Process instance <%= id %> of <%= v(request, "_wf_process_definition_id") %></h1>
<p><img src="procinst!viewDiagram.action?procinstId=<%= id %>&amp;procdefId=<%= v(request, "_wf_process_definition_id") %>" alt="diagram"></p>
<h2>Open tasks</h2>
<table id="acts" class="grid"><tr><th>Activity</th><th>Task</th><th>Actors</th><th>Since</th><th>Process</th><th>x, y, width, height</th></tr></table>
<script>
var acts = <%= String.valueOf(request.getAttribute("_wf_activities_list")).replace("</", "<\\/") %> || [];
for (var i = 0, a; (a = acts[i]); i++) {
	document.getElementById('acts').insertRow(-1).innerHTML = '<td>' + App.esc(a.actKey) + '</td><td>' + App.esc(a.taskName) + '</td><td>' +
		App.esc(a.taskAssignment) + '</td><td>' + App.esc(a.startTime) + '</td><td>' + App.esc(a.procName) + '</td><td>' +
		[a.actX, a.actY, a.actWidth, a.actHeight].join(', ') + '</td>';
}
</script>
<%@ include file="variables.jspf" %>
<p><a href="procinst!forHistory.action?id=<%= id %>">History</a> <a href="procinst!forQuery.action?procdefId=<%= v(request, "_wf_process_definition_id") %>">Back</a></p>
</body>
</html>
