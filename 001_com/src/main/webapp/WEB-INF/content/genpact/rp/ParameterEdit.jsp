<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Report parameter</title>
</head>
<body>
<h1>Report parameter</h1>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return App.submit(this, 'parameter!save.action')">
	<input type="hidden" name="id" value="<%= v(request, "rpParamId") %>">
	<div><label>Report</label><select name="definition.rpDefId" id="def" data-value="<%= v(request, "definition.rpDefId") %>" required<%= request.getAttribute("definition.rpDefId") == null ? "" : " disabled" %>></select></div>
	<div><label>Name</label><input name="name" value="<%= v(request, "name") %>" required></div>
	<div><label>Expression</label><input name="expression" value="<%= v(request, "expression") %>"></div>
	<div><label>Type</label><input name="type" value="<%= v(request, "type") %>"></div>
	<div><label>Remark</label><input name="remark" value="<%= v(request, "remark") %>"></div>
	<div><button type="submit">Save</button> <a href="parameter!forQuery.action">Back</a></div>
</form>
<script>
// the report definitions; a saved row keeps its report
fill(document.getElementById('def'), ctx + '/genpact/definition/definition!search.action', 'rpDefId', 'name');
</script>
</body>
</html>
