package com.bramemex.genpact.framework.tools.upload;

import javax.servlet.http.HttpServletRequest;

public class UploadFileUtil {
	
	/**
	 * 上传文件存放根目录
	 */
	private static final String UPLOAD_ROOT_DIR = "upload";
	
	/**
	 * Returns the webapp's real root path joined to "upload", with no separator added between
	 * them.
	 */
	public static String getUploadRootDir(HttpServletRequest request){
		return request.getSession().getServletContext().getRealPath("/") + UPLOAD_ROOT_DIR;
	}
	
	public static void main(String[] args) {
	}
	
}
