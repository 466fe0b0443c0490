<% String TITLE = "Candidate groups", ATTRIBUTE = "activiti:candidateGroups", PICKER = "forAddTaskCandidateGroup"; %>
<%@ include file="candidates.jspf" %>
