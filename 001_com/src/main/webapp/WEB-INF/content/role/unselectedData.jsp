<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Data privileges</title>
</head>
<body>
<h2>Data privileges</h2>
<p>No data privileges are defined.</p>
</body>
</html>
