<% String TITLE = "Process listener", ELEMENT = "activiti:executionListener"; String[] EVENTS = { "start", "end" }; %>
<%@ include file="listener.jspf" %>
