/*
 * Turns a password into an unsalted MD5 hex digest using Spring Security's Md5PasswordEncoder.
 */
package com.bramemex.genpact.framework.common.utils;

import org.springframework.security.authentication.encoding.Md5PasswordEncoder;

public class PasswordUtil {
	/**
	 * 采用摘要的方式加密某个字符串
	 * 
	 * @param password
	 * @return
	 */
	public static String encode(String password) {
		Md5PasswordEncoder md5e = new Md5PasswordEncoder();
		// Passing null as salt means equal passwords always give equal digests.
		return md5e.encodePassword(password, null);
	}

	public static void main(String[] args) {
		Md5PasswordEncoder e = new Md5PasswordEncoder();
		String ee = e.encodePassword("123", null);
		System.out.println(ee);
	}
}
