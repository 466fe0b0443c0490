<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%-- First page shown in the frame's iframe. --%>
<title>Home</title>
</head>
<body>
<h1>Welcome to the administration console</h1>
<p>Choose a screen from the menu on the left.</p>
</body>
</html>
