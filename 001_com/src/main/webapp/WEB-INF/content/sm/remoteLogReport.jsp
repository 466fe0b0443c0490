<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Remote log reports</title>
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
