<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String id = v(request, "organizationId"); %>
<title>Organisation</title>
</head>
<body>
<h1><%= id.length() == 0 ? "New organisation" : "Edit organisation" %></h1>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return App.submit(this, 'organization!save.action')">
	<input type="hidden" name="organizationId" value="<%= id %>">
	<div><label>Parent id</label> <input name="parentId" value="<%= v(request, "parentId") %>" required></div>
	<div><label>Name</label> <input name="name" value="<%= v(request, "name") %>" required></div>
	<div><label>Code</label> <input name="orgCode" value="<%= v(request, "orgCode") %>"></div>
	<div><label>Type</label> <input name="orgType" value="<%= v(request, "orgType") %>"></div>
	<div><label>Leaf</label> <select name="isLeaf" data-value="<%= v(request, "isLeaf") %>"></select></div>
	<div><label>Status</label> <select name="orgStatus" data-value="<%= v(request, "orgStatus") %>"></select></div>
	<div><label>Remark</label> <input name="remark" value="<%= v(request, "remark") %>"></div>
	<div><label></label> <button type="submit">Save</button> <a href="organization!forQuery.action">Back</a></div>
</form>
<script>
dic(document.getElementById('f').isLeaf, 'yes_or_no');
dic(document.getElementById('f').orgStatus, 'org_status');
</script>
</body>
</html>
