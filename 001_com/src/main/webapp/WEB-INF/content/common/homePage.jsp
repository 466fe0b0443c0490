<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" isELIgnored="false"%>
<%-- First page shown in the frame's iframe. --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Home</title>
<link rel="stylesheet" href="${pageContext.request.contextPath}/css/app.css">
</head>
<body>
<h1>Welcome to the administration console</h1>
<p>Choose a screen from the menu on the left.</p>
</body>
</html>
