<%@ include file="/WEB-INF/content/common/page.jspf" %>
<%-- The designer: the process's BPMN 2.0 XML as text, its variables as a table; the dialogs insert XML at the cursor. --%>
<% String id = esc(request.getParameter("procDefId")); %>
<title>Designer</title>
</head>
<body>
<div id="msg"></div>
<form id="f" class="edit" onsubmit="return deploy()">
	<div><label>Process name</label> <input name="processName" required> <button type="submit">Deploy</button></div>
	<div>Insert at the cursor: <a href="procdef!forProcessProperties.action" target="dialog">process</a> |
		<a href="procdef!forProcessListenerConfig.action" target="dialog">process listener</a> |
		<a href="procdef!forTaskProperties.action" target="dialog">user task</a> |
		<a href="procdef!forTaskListenerConfig.action" target="dialog">task listener</a> |
		<a href="procdef!forTaskCandidateUsersConfig.action" target="dialog">candidate users</a> |
		<a href="procdef!forTaskCandidateGroupsConfig.action" target="dialog">candidate groups</a> |
		<a href="procdef!forLineProperties.action" target="dialog">sequence flow</a> |
		<a href="procdef!forLineListenerConfig.action" target="dialog">flow listener</a></div>
	<textarea id="xml" name="processDescriptor" rows="20" cols="120" required></textarea>
</form>
<iframe name="dialog"></iframe>
<h2>Variables</h2>
<table id="vars" class="grid"><tr><th>Name</th><th>Type</th><th>Scope</th><th>Default value</th><th>Remark</th><th></th></tr></table>
<button type="button" onclick="addVar({})">Add variable</button>
<script>
var f = document.getElementById('f'), xml = f.processDescriptor, table = document.getElementById('vars'),
	listeners = <%= String.valueOf(request.getAttribute("_process_def_provided_listeners")).replace("</", "<\\/") %> || [];
var vars = <%= String.valueOf(request.getAttribute("_process_def_variables")).replace("</", "<\\/") %> || [];
var FIELDS = ['name', 'type', 'scope', 'defaultValue', 'remark'], TYPES = ['string', 'integer', 'long', 'double', 'boolean', 'date'],
	SCOPES = ['request', 'session', 'application'];
function options(list, value) {
	for (var h = '', i = 0; i < list.length; i++) h += '<option' + (list[i] === value ? ' selected' : '') + '>' + list[i] + '</option>';
	return h;
}
function addVar(v) {
	var r = table.insertRow(-1);
	r.innerHTML = '<td><input value="' + App.esc(v.name) + '"></td><td><select>' + options(TYPES, v.type) + '</select></td><td><select>' +
		options(SCOPES, v.scope) + '</select></td><td><input value="' + App.esc(v.defaultValue) + '"></td><td><input value="' +
		App.esc(v.remark) + '"></td><td><button type="button" onclick="table.deleteRow(this.parentNode.parentNode.rowIndex)">Remove</button></td>';
}
for (var i = 0; i < vars.length; i++) addVar(vars[i]);
// called by the dialogs
function insertXml(text) {
	var s = xml.selectionStart;
	xml.value = xml.value.slice(0, s) + text + xml.value.slice(xml.selectionEnd);
	xml.focus();
	xml.selectionStart = xml.selectionEnd = s + text.length;
}
function deploy() {
	var list = [], i, j, v;
	for (i = 1; i < table.rows.length; i++) {
		for (v = {}, j = 0; j < FIELDS.length; j++) v[FIELDS[j]] = table.rows[i].cells[j].firstChild.value;
		if (v.name) list.push(v);
	}
	App.post('procdef!saveProcessDescriptor.action', { processDescriptor: xml.value, processName: f.processName.value,
		processVariables: JSON.stringify(list) }, function (r) {
		App.show(r.result ? 'Deployed.' : 'Deploying failed: ' + r.message, r.result);
	});
	return false;
}
if ('<%= id %>') App.get('procdef!getProcessDefXML.action', { procdefId: '<%= id %>' }, function (text) {
	xml.value = text;
	f.processName.value = (/<(?:\w+:)?process\b[^>]*\bname="([^"]*)"/.exec(text) || ['', ''])[1];
});
else xml.value = '<?xml version="1.0" encoding="UTF-8"?>\n<definitions xmlns="http://www.omg.org/spec/BPMN/20100524/MODEL"' +
	' xmlns:activiti="http://activiti.org/bpmn"\n\txmlns:bpmndi="http://www.omg.org/spec/BPMN/20100524/DI"' +
	' xmlns:omgdc="http://www.omg.org/spec/DD/20100524/DC" targetNamespace="process">\n' +
	'<process id="newProcess" name="New process">\n<startEvent id="start"/>\n<endEvent id="end"/>\n' +
	'<sequenceFlow id="flow1" sourceRef="start" targetRef="end"/>\n</process>\n<bpmndi:BPMNDiagram><bpmndi:BPMNPlane bpmnElement="newProcess">\n' +
	'<bpmndi:BPMNShape bpmnElement="start"><omgdc:Bounds x="20" y="20" width="35" height="35"/></bpmndi:BPMNShape>\n' +
	'<bpmndi:BPMNShape bpmnElement="end"><omgdc:Bounds x="120" y="20" width="35" height="35"/></bpmndi:BPMNShape>\n' +
	'</bpmndi:BPMNPlane></bpmndi:BPMNDiagram>\n</definitions>\n';
</script>
</body>
</html>
