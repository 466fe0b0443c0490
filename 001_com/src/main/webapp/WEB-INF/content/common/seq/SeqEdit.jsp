<%@ include file="/WEB-INF/content/common/page.jspf" %>
<% String id = v(request, "seqId"); %>
<title>Sequence</title>
</head>
<body>
<h1><%= id.length() == 0 ? "New sequence" : "Edit sequence" %></h1>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return save()">
	<input type="hidden" name="seqId" value="<%= id %>">
	<div><label>Name</label> <input name="seqName" value="<%= v(request, "seqName") %>" required></div>
	<div><label>Minimum</label> <input name="seqMin" value="<%= v(request, "seqMin") %>" required></div>
	<div><label>Length</label> <input name="seqLength" value="<%= v(request, "seqLength") %>" required></div>
	<div><label>Next</label> <input name="next" value="<%= v(request, "next") %>" required></div>
	<div><label>Rules</label> <input name="rules" value="<%= v(request, "rules") %>"></div>
	<div><label></label> <button type="submit">Save</button> <a href="seq!forQuery.action">Back</a></div>
</form>
<script>
var f = document.getElementById('f'), oldName = f.seqName.value;
function save() {
	return check('seq!isExistingSeq.action', { name: f.seqName.value, oldName: oldName }, 'This name is taken.', function () {
		App.submit(f, 'seq!save.action');
	});
}
</script>
</body>
</html>
