<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String id = esc(request.getParameter("procDefId")); %>
<title>Process designer</title>
</head>
<body>
<h1>Process designer <%= id %></h1>
<div id="msg"></div>
<form class="filter" method="post" enctype="multipart/form-data" action="procdef!importProcessDef.action" target="imported">
	<label>Import a BPMN 2.0 file</label> <input type="file" name="processDefXmlFile" required>
	<button type="submit">Import</button> <iframe name="imported" style="height: 2em; width: 6em; border: 0"></iframe>
	<a href="procdef!forQuery.action">Back</a>
</form>
<iframe src="procdef!forDefinition.action?procDefId=<%= id %>" style="height: 720px"></iframe>
</body>
</html>
