<%@ include file="/WEB-INF/content/user/selectedData.jsp" %>
