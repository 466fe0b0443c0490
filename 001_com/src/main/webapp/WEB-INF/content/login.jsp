<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%-- Log-in page: stands in for the company sign-in; posts j_username and j_password to Spring Security. --%>
<%
	String error = null;
	if (request.getParameter("error") != null) {
		Object ex = session.getAttribute("SPRING_SECURITY_LAST_EXCEPTION");
		String m = ex instanceof Throwable ? ((Throwable) ex).getMessage() : null;
		error = "Log-in failed" + (m != null ? ": " + m : "");
	}
%>
<title>Log in</title>
</head>
<body>
<h1>Log in</h1>
<form id="loginForm" class="edit" method="post" action="${ctx}/j_spring_security_check" onsubmit="return checkUser(this)">
	<div><label for="j_username">User (SSO)</label> <input id="j_username" name="j_username" autofocus></div>
	<div><label for="j_password">Password</label> <input id="j_password" name="j_password" type="password"></div>
	<div><label></label> <button type="submit">Log in</button></div>
</form>
<div id="msg" class="err"><%= esc(error) %></div>
<script>
// Ask whether the user exists before posting; if the check gives no answer, let the server decide.
function checkUser(f) {
	var field = f.elements.j_username, name = field.value.replace(/^\s+|\s+$/g, '');
	field.value = name;
	if (!name) { App.show('Enter a user name.', false); return false; }
	App.get('${ctx}/pm/user/user!checkUserIsExisting.action', { j_username: name }, function (r) {
		if (String(r) === 'false') App.show('Unknown user: ' + name, false);
		else f.submit();
	});
	return false;
}
</script>
</body>
</html>
