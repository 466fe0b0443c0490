<% String TITLE = "Candidate users", ATTRIBUTE = "activiti:candidateUsers", PICKER = "forAddTaskCandidateUser"; %>
<%@ include file="candidates.jspf" %>
