<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Accesses per day of an application</title>
</head>
<body>
<h1>Accesses per day of an application</h1>
<div id="msg"></div>
<p>Counts the accesses in the logs uploaded for the application server.</p>
<form id="f" class="edit" action="appserver!exportEverydayAccessNum4PerAppReport.action" method="post" onsubmit="return conds()">
	<div><label>Application server</label><select name="serverId" id="server" data-value="<%= v(request, "serverId") %>" required></select></div>
	<div><label>Application</label><input name="application" list="apps" placeholder="(all)"><datalist id="apps"></datalist></div>
	<div><label>From</label><input name="startDate" type="date"></div>
	<div><label>To</label><input name="endDate" type="date"></div>
	<input type="hidden" name="_advanced_search_conditions" id="adv">
	<div><label>Query string</label><iframe id="qs" src="appserver!forAdvancedSearch.action" style="width:60%;height:130px;border:1px solid #ccc"></iframe></div>
	<div><button type="submit">Report</button> <a href="appserver!forQuery.action">Application servers</a></div>
</form>
<script>
fill(document.getElementById('server'), 'appserver!search.action', 'serverId', 'name ip');
// application names of the log rows imported so far
App.get('appserver!searchAllAppName.action', null, function (d) {
	var h = '';
	if (d instanceof Array) for (var i = 0; i < d.length; i++) h += '<option value="' + App.esc(d[i].APP_NAME) + '">';
	document.getElementById('apps').innerHTML = h;
});
function conds() {
	document.getElementById('adv').value = document.getElementById('qs').contentWindow.conditions();
	return true;
}
</script>
</body>
</html>
