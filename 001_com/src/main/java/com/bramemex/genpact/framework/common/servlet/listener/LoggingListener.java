/*
 * Logs each new HTTP session and, when a session is destroyed, removes the security metadata
 * attribute stored in it, so cached role data does not outlive its session.
 */
package com.bramemex.genpact.framework.common.servlet.listener;

import com.bramemex.genpact.framework.common.constants.CommonConstant;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LoggingListener implements HttpSessionListener {
	/**
	 * Logger is named after the runtime class.
	 */
	private Log logger = LogFactory.getLog(getClass());

	public void sessionCreated(HttpSessionEvent se) {
		logger.info("Session is created!");
	}

	/**
	 * 销毁session时移除在session保存的权限（角色）数据
	 * 
	 * @param se
	 */
	public void sessionDestroyed(HttpSessionEvent se) {
		se.getSession().removeAttribute(CommonConstant._SECURITY_METADATA_SOURCE_KEY);
	}

}
