<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Online users per day</title>
</head>
<body>
<h1>Online users per day</h1>
<div id="msg"></div>
<form id="f" class="edit" action="datasource!exportEverydayPermonthOnlineUserCountReport.action">
	<div><label>Data source</label><select name="dsId" id="ds" data-value="<%= v(request, "dsId") %>" onchange="apps()" required></select></div>
	<div><label>Application</label><select name="application" id="app"><option value="">(all)</option></select></div>
	<div><label>From</label><input name="startDate" type="date"></div>
	<div><label>To</label><input name="endDate" type="date"></div>
	<div><button type="submit">Report</button> <a href="datasource!forQuery.action">Log data sources</a></div>
</form>
<script>
fill(document.getElementById('ds'), 'datasource!search.action', 'dsId', 'name', apps);
// the application names found in the chosen log database
function apps() {
	var ds = document.getElementById('ds').value, app = document.getElementById('app');
	app.innerHTML = '<option value="">(all)</option>';
	if (ds) App.get('datasource!searchAllAppName.action', { dsId: ds }, function (d) {
		if (!(d instanceof Array)) { App.show('The application names could not be read.', false); return; }
		for (var i = 0; i < d.length; i++) app.innerHTML += '<option>' + App.esc(d[i].APP_NAME) + '</option>';
	});
}
</script>
</body>
</html>
