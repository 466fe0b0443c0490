<% String TITLE = "Sequence flow listener", ELEMENT = "activiti:executionListener"; String[] EVENTS = { "take" }; %>
<%@ include file="listener.jspf" %>
