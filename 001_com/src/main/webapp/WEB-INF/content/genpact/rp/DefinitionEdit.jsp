<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Report definition</title>
</head>
<body>
<h1>Report definition</h1>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return App.submit(this, 'definition!save.action')">
	<input type="hidden" name="id" value="<%= v(request, "rpDefId") %>">
	<div><label>Name</label><input name="name" value="<%= v(request, "name") %>" required></div>
	<div><label>Business key</label><input name="businessKey" value="<%= v(request, "businessKey") %>"></div>
	<div><label>Template</label><input name="templateName" value="<%= v(request, "templateName") %>"></div>
	<div><label>Remark</label><input name="remark" value="<%= v(request, "remark") %>"></div>
	<div><button type="submit">Save</button> <a href="definition!forQuery.action">Back</a></div>
</form>
</body>
</html>
