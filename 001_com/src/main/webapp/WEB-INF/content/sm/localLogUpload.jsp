<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Upload an access log</title>
</head>
<body>
<h1>Upload an access log</h1>
<div id="msg"></div>
<p>A log4j XMLLayout file of the access log (.xml), or a .zip of such files.</p>
<form id="f" class="edit" onsubmit="return send()">
	<div><label>Application server</label><select name="serverId" id="server" data-value="<%= v(request, "serverId") %>" required></select></div>
	<div><label>Log file</label><input type="file" name="upload" accept=".xml,.zip" required></div>
	<div><button type="submit">Upload</button> <a href="appserver!forAnalyze.action">Uploaded logs</a></div>
</form>
<script>
fill(document.getElementById('server'), 'appserver!search.action', 'serverId', 'name ip');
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
