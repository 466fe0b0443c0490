<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Process diagram</title>
</head>
<body>
<h1><%= v(request, "name") %> (<%= v(request, "key") %>, version <%= v(request, "version") %>)</h1>
<p><img src="procdef!viewDiagram.action?procdefId=<%= v(request, "id") %>" alt="diagram"></p>
<%@ include file="variables.jspf" %>
<p><a href="procdef!forQuery.action">Back</a></p>
</body>
</html>
