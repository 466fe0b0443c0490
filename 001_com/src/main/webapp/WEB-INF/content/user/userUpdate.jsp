<%@ include file="userInsert.jsp" %>
