<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%
	String TITLE = "All users (or one group's members)", A = "role", ID = "roleId", KEY = "userId", SEARCH = "searchUnselectedUser", ACT = "addUsers", PARAM = "roleUnselectedUserIds", BUTTON = "Add",
			FILTER = "<label>SSO</label> <input name=\"filter_LIKES_sso\"> <label>Name</label> <input name=\"filter_LIKES_name\"> <label>Group</label> <select name=\"group_EQI_groupId\" id=\"groups\"><option value=\"\">all users</option></select>",
			COLS = "[{field: 'sso', title: 'SSO'}, {field: 'name', title: 'Name'}, {field: 'email', title: 'E-mail'}, {field: 'isAssigned', title: 'Member', sortable: false}]";
%>
<%@ include file="/WEB-INF/content/common/list.jspf" %>
<script>
App.get(ctx + '/pm/group/group!getAllGroups.action', null, function (gs) {
	for (var i = 0; i < gs.length; i++) document.getElementById('groups').add(new Option(gs[i].name, gs[i].groupId));
});
</script>
