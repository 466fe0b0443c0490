<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%-- Template for query pages: copy it, name the filter fields and the action buttons, and add the grid (App.grid). --%>
<title>Template</title>
</head>
<body>
<h1>Template</h1>
<div id="msg"></div>
<form id="filter" class="filter">
	<%-- Filter fields, e.g. <label>Name</label> <input name="filter_LIKES_name"> --%>
	<button type="submit">Search</button>
</form>
<div><%-- Action buttons, e.g. <button type="button" onclick="del()">Delete</button> --%></div>
<table id="grid" class="grid"></table>
</body>
</html>
