<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%-- New user, and (included by userUpdate.jsp) edit of the user loaded by userId. --%>
<% String id = v(request, "userId"); boolean isNew = id.length() == 0; %>
<title>User</title>
</head>
<body>
<h1><%= isNew ? "New user" : "Edit user" %></h1>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return save()">
	<% if (!isNew) { %><input type="hidden" name="userId" value="<%= id %>"><% } %>
	<div><label>SSO</label> <input name="sso" value="<%= v(request, "sso") %>" required></div>
	<% if (isNew) { %><div><label>Password</label> <input name="pw" type="password" required></div><% } %>
	<div><label>Name</label> <input name="name" value="<%= v(request, "name") %>"></div>
	<div><label>Title</label> <input name="title" value="<%= v(request, "title") %>"></div>
	<div><label>E-mail</label> <input name="email" value="<%= v(request, "email") %>"></div>
	<div><label>English name</label> <input name="enName" value="<%= v(request, "enName") %>"></div>
	<div><label>Japanese name</label> <input name="jpName" value="<%= v(request, "jpName") %>"></div>
	<div><label>Supervisor (SSO)</label> <input name="supervisor" value="<%= v(request, "supervisor") %>"></div>
	<div><label>Organisation</label> <input type="hidden" name="orgId" value="<%= v(request, "organization.orgId") %>">
		<span id="org"><%= v(request, "organization.name") %></span>
		<button type="button" onclick="setOrg('', '')">None</button> (pick one below)</div>
	<div class="box" id="orgs"></div>
	<div><label></label> <button type="submit">Save</button> <a href="user!forQuery.action">Back</a></div>
</form>
<script>
var f = document.getElementById('f'), oldSso = f.sso.value;
App.tree('orgs', ctx + '/pm/org/organization!getNodes.action', {
	onClick: function (n) { setOrg(n.id, n.text); }
});
function setOrg(id, name) {
	f.orgId.value = id;
	document.getElementById('org').innerHTML = App.esc(name);
}
function save() {
	return check('user!checkSso.action', { sso: f.sso.value, oldSso: oldSso }, 'This SSO is taken.', function () {
		App.submit(f, 'user!savaUser.action');
	});
}
</script>
</body>
</html>
