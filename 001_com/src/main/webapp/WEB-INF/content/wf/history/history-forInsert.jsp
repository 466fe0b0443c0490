<%@ include file="history-forUpdate.jsp" %>
