<%@ include file="dialog.jspf" %>
<title>User task</title>
</head>
<body>
<h2>User task</h2>
<form class="edit" onsubmit="return add(this)">
	<div><label>Id</label> <input name="id" required> <label>Name</label> <input name="name"></div>
	<div><label>Assignee</label> <input name="assignee"> <label>Form key</label> <input name="formKey"></div>
	<div><label>Candidate users</label> <input name="candidateUsers"> <label>Candidate groups</label> <input name="candidateGroups"></div>
	<div><label>Documentation</label> <input name="documentation" size="60"> <button type="submit">Insert</button></div>
</form>
<script>
function add(f) {
	designer().insertXml('<userTask' + attr(f, 'id') + attr(f, 'name') + attr(f, 'assignee', 'activiti:assignee') +
		attr(f, 'candidateUsers', 'activiti:candidateUsers') + attr(f, 'candidateGroups', 'activiti:candidateGroups') +
		attr(f, 'formKey', 'activiti:formKey') +
		(f.documentation.value ? '><documentation>' + App.esc(f.documentation.value) + '</documentation></userTask>\n' : '/>\n'));
	return false;
}
</script>
</body>
</html>
