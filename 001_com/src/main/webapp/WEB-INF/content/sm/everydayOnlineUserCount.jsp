<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false"%>
<%@ include file="/WEB-INF/content/sm/page.jspf"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Online users per day</title>
<link rel="stylesheet" href="${ctx}/css/app.css">
<script src="${ctx}/js/app.js"></script>
</head>
<body>
<h1>Online users per day</h1>
<div id="msg"></div>
<form id="f" class="edit" action="datasource!exportEverydayPermonthOnlineUserCountReport.action">
	<div><label>Data source</label><select name="dsId" id="ds" onchange="apps()" required></select></div>
	<div><label>Application</label><select name="application" id="app"><option value="">(all)</option></select></div>
	<div><label>From</label><input name="startDate" type="date"></div>
	<div><label>To</label><input name="endDate" type="date"></div>
	<div><button type="submit">Report</button> <a href="datasource!forQuery.action">Log data sources</a></div>
</form>
<script>
var chosen = '<%= v(request, "dsId") %>';
App.get('datasource!search.action', { page: 1, rows: 1000 }, function (d) {
	var s = document.getElementById('ds'), h = '';
	for (var i = 0; i < d.rows.length; i++) h += '<option value="' + d.rows[i].dsId + '"' +
		(String(d.rows[i].dsId) === chosen ? ' selected' : '') + '>' + App.esc(d.rows[i].name) + '</option>';
	s.innerHTML = h;
	apps();
});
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
