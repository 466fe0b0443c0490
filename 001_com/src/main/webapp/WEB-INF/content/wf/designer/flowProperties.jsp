<%@ include file="dialog.jspf" %>
<title>Sequence flow</title>
</head>
<body>
<h2>Sequence flow</h2>
<form class="edit" onsubmit="return add(this)">
	<div><label>Id</label> <input name="id" required> <label>Name</label> <input name="name"></div>
	<div><label>From (id)</label> <input name="sourceRef" required> <label>To (id)</label> <input name="targetRef" required></div>
	<div><label>Condition</label> <input name="condition" size="40" placeholder="an EL expression over the variables">
		<button type="submit">Insert</button></div>
</form>
<script>
function add(f) {
	designer().insertXml('<sequenceFlow' + attr(f, 'id') + attr(f, 'name') + attr(f, 'sourceRef') + attr(f, 'targetRef') +
		(f.condition.value ? '><conditionExpression>' + App.esc(f.condition.value) + '</conditionExpression></sequenceFlow>\n' : '/>\n'));
	return false;
}
</script>
</body>
</html>
