<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Form designer</title>
</head>
<body>
<h1>Form designer</h1>
<p>No form designs are kept yet.</p>
</body>
</html>
