<%@ include file="dialog.jspf" %>
<title>Process</title>
</head>
<body>
<h2>Process: id and name (replace those of the process element)</h2>
<form class="edit" onsubmit="return set(this)">
	<div><label>Id (key)</label> <input name="id" required></div>
	<div><label>Name</label> <input name="name" required> <button type="submit">Set</button></div>
</form>
<script>
function set(f) {
	var d = designer();
	d.xml.value = d.xml.value.replace(/<((?:\w+:)?process)\b[^>]*>/, '<$1' + attr(f, 'id') + attr(f, 'name') + '>');
	d.f.processName.value = f.name.value;
	return false;
}
</script>
</body>
</html>
