<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%@ page import="com.bramemex.genpact.framework.service.login.LogonUser"%>
<%@ page import="org.springframework.security.core.context.SecurityContextHolder"%>
<%-- Password of the user given by userId, else of the logged-in user. --%>
<%
	String id = v(request, "userId");
	if (id.length() == 0) {
		Object p = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		id = p instanceof LogonUser ? esc(((LogonUser) p).getUserId()) : "";
	}
%>
<title>Password</title>
</head>
<body>
<h1>Change password</h1>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return save()">
	<input type="hidden" name="userId" value="<%= id %>">
	<div><label>Old password</label> <input name="opw" type="password"></div>
	<div><label>New password</label> <input name="npw" type="password" required></div>
	<div><label>Repeat it</label> <input name="npw2" type="password" required></div>
	<div><label></label> <button type="submit">Save</button></div>
</form>
<script>
var f = document.getElementById('f');
function save() {
	if (f.npw.value !== f.npw2.value) { App.show('The new passwords differ.', false); return false; }
	return check('user!checkOldPassword.action', { userId: f.userId.value, opw: f.opw.value }, 'The old password is wrong.',
		function () { App.submit(f, 'user!updatePassword.action'); });
}
</script>
</body>
</html>
