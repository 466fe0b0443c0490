<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%-- Password of the user given by userId: the logged-in user changes its own. --%>
<title>Password</title>
</head>
<body>
<h1>Change password</h1>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return save()">
	<input type="hidden" name="userId" value="<%= v(request, "userId") %>">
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
