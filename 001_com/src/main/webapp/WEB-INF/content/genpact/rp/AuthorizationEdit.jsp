<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Report authorization</title>
</head>
<body>
<h1>Report authorization</h1>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return App.submit(this, 'authorization!save.action')">
	<input type="hidden" name="id" value="<%= v(request, "rpAutId") %>">
	<div><label>Report</label><select name="definition.rpDefId" id="def" data-value="<%= v(request, "definition.rpDefId") %>" required<%= request.getAttribute("definition.rpDefId") == null ? "" : " disabled" %>></select></div>
	<div><label>Role name</label><input name="role" value="<%= v(request, "role") %>" required></div>
	<div><button type="submit">Save</button> <a href="authorization!forQuery.action">Back</a></div>
</form>
<script>
// the report definitions; a saved row keeps its report
fill(document.getElementById('def'), ctx + '/genpact/definition/definition!search.action', 'rpDefId', 'name');
</script>
</body>
</html>
