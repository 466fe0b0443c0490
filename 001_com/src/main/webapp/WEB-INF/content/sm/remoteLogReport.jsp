<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false"%>
<%@ include file="/WEB-INF/content/sm/page.jspf"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Remote log reports</title>
<link rel="stylesheet" href="${ctx}/css/app.css">
<script src="${ctx}/js/app.js"></script>
</head>
<body>
<h1>Remote log reports</h1>
<div id="msg"></div>
<p>Reports over the t_sm_log rows of a log data source:</p>
<ul>
	<li><a href="datasource!forEverydatOnlineUserCount.action">Online users per day</a></li>
</ul>
<p><a href="datasource!forQuery.action">Log data sources</a></p>
</body>
</html>
