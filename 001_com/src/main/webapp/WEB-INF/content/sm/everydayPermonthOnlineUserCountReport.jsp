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
<table class="grid" id="t"><tr><th>Day</th><th>Online users</th></tr></table>
<p><a href="datasource!forEverydatOnlineUserCount.action?dsId=<%= v(request, "dsId") %>">Another report</a></p>
<script>
// [[day, count], ...]
var rows = <%= request.getAttribute("_everyday_permonth_report_data") %>, t = document.getElementById('t');
for (var i = 0; i < rows.length; i++) t.insertRow(-1).innerHTML = '<td>' + App.esc(rows[i][0]) + '</td><td>' + App.esc(rows[i][1]) + '</td>';
if (!rows.length) t.insertRow(-1).innerHTML = '<td colspan="2">No records</td>';
</script>
</body>
</html>
