<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Live figures of the pool</title>
</head>
<body>
<h1>Live figures of the pool</h1>
<div id="msg"></div>
<%@ page import="java.util.Map"%>
<% Map<?, ?> info = (Map<?, ?>) request.getAttribute("_connectionpool_info"); %>
<p><%= v(request, "name") %> (<%= v(request, "jndiName") %>) on <%= v(request, "server.name") %>
	<%= v(request, "server.ip") %>:<%= v(request, "server.port") %>
	&middot; <a href="connectionpool!forQuery.action?serverId=<%= v(request, "server.serverId") %>">Back to the pools</a></p>
<% if (info == null) { %>
<p class="err">The figures could not be read from the server (see the application log).</p>
<% } else { %>
<table class="grid"><tr><th>Attribute</th><th>Value</th></tr>
<% for (Map.Entry<?, ?> e : info.entrySet()) { %>
	<tr><td><%= esc(e.getKey()) %></td><td><%= esc(e.getValue()) %></td></tr>
<% } %>
</table>
<% } %>
</body>
</html>
