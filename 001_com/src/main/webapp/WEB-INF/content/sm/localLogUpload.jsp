<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false"%>
<%@ include file="/WEB-INF/content/sm/page.jspf"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Upload an access log</title>
<link rel="stylesheet" href="${ctx}/css/app.css">
<script src="${ctx}/js/app.js"></script>
</head>
<body>
<h1>Upload an access log</h1>
<div id="msg"></div>
<p>A log4j XMLLayout file of the access log (.xml), or a .zip of such files.</p>
<form id="f" class="edit" onsubmit="return send()">
	<div><label>Application server</label><select name="serverId" id="server" required></select></div>
	<div><label>Log file</label><input type="file" name="upload" accept=".xml,.zip" required></div>
	<div><button type="submit">Upload</button> <a href="appserver!forAnalyze.action">Uploaded logs</a></div>
</form>
<script>
var chosen = '<%= v(request, "serverId") %>';
App.get('appserver!search.action', { page: 1, rows: 1000 }, function (d) {
	var h = '';
	for (var i = 0; i < d.rows.length; i++) h += '<option value="' + d.rows[i].serverId + '"' +
		(String(d.rows[i].serverId) === chosen ? ' selected' : '') + '>' + App.esc(d.rows[i].name + ' ' + d.rows[i].ip) + '</option>';
	document.getElementById('server').innerHTML = h;
});
function send() {
	var x = new XMLHttpRequest();
	x.open('POST', 'appserver!upload.action');
	x.onload = function () {
		try { var r = JSON.parse(x.responseText); App.show(r.message, r.success); } catch (e) { App.show('Upload failed (' + x.status + ')', false); }
	};
	x.send(new FormData(document.getElementById('f')));
	return false;
}
</script>
</body>
</html>
