<%@ include file="/WEB-INF/content/common/page.jspf" %>
<title>Query-string conditions</title>
</head>
<body>
<table class="grid" id="t"><tr><th>Parameter</th><th>Operator</th><th>Value</th></tr></table>
<button type="button" onclick="add()">Add a condition</button>
<script>
// the operators of the dictionary (operator_type): [{code, value}, ...]
var ops = <%= request.getAttribute("_operator_type_items") %>, t = document.getElementById('t');
function add() {
	var h = '<td><input class="p"></td><td><select class="o">';
	for (var i = 0; i < ops.length; i++) h += '<option value="' + App.esc(ops[i].code) + '">' + App.esc(ops[i].value) + '</option>';
	t.insertRow(-1).innerHTML = h + '</select></td><td><input class="v"></td>';
}
// {"inserted":[{param, operator, value}]} of the rows with a parameter
function conditions() {
	var c = [], p = t.getElementsByClassName('p'), o = t.getElementsByClassName('o'), v = t.getElementsByClassName('v');
	for (var i = 0; i < p.length; i++) if (p[i].value) c.push({ param: p[i].value, operator: o[i].value, value: v[i].value });
	return JSON.stringify({ inserted: c });
}
add();
</script>
</body>
</html>
