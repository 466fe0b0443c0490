<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%@ page import="org.springframework.security.core.Authentication"%>
<%@ page import="org.springframework.security.core.context.SecurityContextHolder"%>
<%@ page import="com.bramemex.genpact.framework.service.login.LogonUser"%>
<%-- Page after log-in: header, menu tree (left), pages in the iframe "main" (right). --%>
<%
	Authentication auth = SecurityContextHolder.getContext().getAuthentication();
	Object principal = auth == null ? null : auth.getPrincipal();
	String who = "";
	if (principal instanceof LogonUser) {
		LogonUser u = (LogonUser) principal;
		who = u.getName() != null ? u.getName() : u.getUsername();
	} else if (principal != null) {
		who = String.valueOf(principal);
	}
%>
<title>Console</title>
<style>
body { margin: 0; }
#hd { position: absolute; top: 0; left: 0; right: 0; height: 36px; line-height: 36px; padding: 0 10px;
	background: #1a4f8b; color: #fff; }
#hd a { color: #fff; margin-left: 12px; }
#hd .user { float: right; }
#menu { position: absolute; top: 36px; left: 0; bottom: 0; width: 220px; overflow: auto; padding: 6px;
	box-sizing: border-box; border-right: 1px solid #ccc; }
#content { position: absolute; top: 36px; left: 220px; right: 0; bottom: 0; }
#content iframe { width: 100%; height: 100%; border: 0; display: block; }
</style>
</head>
<body>
<div id="hd">
	<b>Console</b>
	<a href="${ctx}/login/forword!forwardHomePage.action" target="main">Home</a>
	<span class="user"><%= esc(who) %> <a href="${ctx}/j_spring_security_logout">Log out</a></span>
</div>
<div id="menu"></div>
<div id="content">
	<iframe id="main" name="main" src="${ctx}/login/forword!forwardHomePage.action"></iframe>
</div>
<script>
// Menu: lazy tree of the modules the user may open; a node with a path opens that page in "main".
App.tree('menu', '${ctx}/pm/user/user!displayAccessedModulesByUser.action', {
	onClick: function (node) {
		var path = node.attributes && node.attributes.path;
		if (path) document.getElementById('main').src = '${ctx}' + path;
	}
});
</script>
</body>
</html>
