<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false"%>
<%-- Log-in page: stands in for the company sign-in; posts j_username (and j_password) to Spring Security. --%>
<%!
	static String esc(Object o) {
		return o == null ? "" : String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;");
	}
%>
<%
	pageContext.setAttribute("ctx", request.getContextPath());
	String error = null;
	if (request.getParameter("error") != null) {
		Object ex = session.getAttribute("SPRING_SECURITY_LAST_EXCEPTION");
		String m = ex instanceof Throwable ? ((Throwable) ex).getMessage() : null;
		error = "Log-in failed" + (m != null ? ": " + m : "");
	}
%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Log in</title>
<link rel="stylesheet" href="${ctx}/css/app.css">
<script src="${ctx}/js/app.js"></script>
</head>
<body>
<h1>Log in</h1>
<form id="loginForm" class="edit" method="post" action="${ctx}/j_spring_security_check" onsubmit="return checkUser(this)">
	<div><label for="j_username">User (SSO)</label> <input id="j_username" name="j_username" autofocus></div>
	<div><label for="j_password">Password</label> <input id="j_password" name="j_password" type="password"> (optional)</div>
	<div><label></label> <button type="submit">Log in</button></div>
</form>
<div id="msg" class="err"><%= esc(error) %></div>
<script>
// Never show the log-in page inside the frame's iframe.
if (window.top !== window) window.top.location.href = location.href;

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
