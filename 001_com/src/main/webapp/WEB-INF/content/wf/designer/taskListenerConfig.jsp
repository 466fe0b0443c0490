<% String TITLE = "Task listener", ELEMENT = "activiti:taskListener"; String[] EVENTS = { "create", "complete" }; %>
<%@ include file="listener.jspf" %>
