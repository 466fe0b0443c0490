/*
 * Writes one info log line for each request whose URL does not match the configured exclude
 * pattern. Before the log call it puts the session id, client ip and port, context path, query
 * string and URL into log4j's MDC and pushes them onto the NDC for the appender layout. Blank
 * values are recorded as the literal "NULL". The MDC is cleared and the NDC removed right after
 * the log call. Every request, logged or excluded, then passes down the chain.
 */
package com.bramemex.genpact.framework.common.servlet.filter;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.MDC;
import org.apache.log4j.NDC;

public class LoggingFilter implements Filter {
	
	private Log logger = LogFactory.getLog(this.getClass());	
	private String excludeURIPattern = null;
	private Pattern uriPattern;

	@Override
	public void destroy() {

	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
			ServletException {
		HttpServletRequest req = (HttpServletRequest) request;
		//set sessionId, ip, port, virtual path, uri and query string information for the access log
		HttpSession session = req.getSession();
		String sessionId = session.getId();
		String ip = req.getRemoteAddr();
		String port = String.valueOf(req.getRemotePort());
		String appName = req.getContextPath();
		StringBuffer url = req.getRequestURL();
		String queryString = req.getQueryString();
		if(url != null){
			String urlStr = url.toString();
			//print web access log if urlStr not match excludeURIPattern
			if(!matchURIPattern(urlStr)){
				MDC.put("sessionId",  sessionId);
				if(!StringUtils.isBlank(ip)){
					NDC.push(ip);
					MDC.put("ip", ip);
				}else{
					NDC.push("NULL");
					MDC.put("ip", "NULL");
				}				
				if(!StringUtils.isBlank(port)){
					NDC.push(port);
					MDC.put("port", port);
				}else{
					NDC.push("NULL");
					MDC.put("port", "NULL");
				}				
				if(!StringUtils.isBlank(appName)){
					NDC.push(appName);
					MDC.put("appName", appName);
				}else{
					NDC.push("NULL");
					MDC.put("appName", "NULL");
				}
				if(!StringUtils.isBlank(queryString)){
					NDC.push(queryString);
					MDC.put("queryString", queryString);
				}else{
					NDC.push("NULL");
					MDC.put("queryString", "NULL");
				}				
				if(!StringUtils.isBlank(urlStr)){
					NDC.push(urlStr);
					MDC.put("uri", urlStr);
				}else{
					NDC.push("NULL");
					MDC.put("queryString", "NULL");
				}
				logger.info("Application is being accessed!");
				// NDC.remove drops this thread's whole nested stack, so the five pushes above do
				// not pile up across requests served by the same thread.
				NDC.remove();
				// the request values stay with this request, not with the thread's next one
				MDC.clear();
			}
		}
		
		chain.doFilter(request, response);		
	}
	
	@Override
	public void init(FilterConfig filterConfig) throws ServletException {			
		// A missing parameter leaves this null, and matchURIPattern then returns false, so every
		// request is logged.
		excludeURIPattern = filterConfig.getInitParameter("excludeURIPattern");
	}
	
	//returns true if the uri matches the case-insensitive excludeURIPattern init parameter
	private boolean matchURIPattern(String uri){
		if(!StringUtils.isBlank(excludeURIPattern)){
			// Compiled once, on first use, from the value read in init.
			if(uriPattern == null){
				uriPattern = Pattern.compile(excludeURIPattern, Pattern.CASE_INSENSITIVE);
			}
			Matcher m = uriPattern.matcher(uri);
			// find() matches anywhere in the full URL, so a pattern such as "/js" excludes any URL
			// that contains that text.
			return m.find();
		}						
		return false;
	}
	
	public static void main(String[] args) {
		// Checks a sample pattern against a JSP path: none of the alternatives occurs in
		// "/framework2010/WEB-INF/content/sm/remoteLogReport.jsp", so it prints false.
		Pattern uriPattern = Pattern.compile("/css|/image|/imgages|/img|/theme|/themes|/js|/javascript", Pattern.CASE_INSENSITIVE);
		Matcher m = uriPattern.matcher("/framework2010/WEB-INF/content/sm/remoteLogReport.jsp");
		System.out.println(m.find());
	}

}
