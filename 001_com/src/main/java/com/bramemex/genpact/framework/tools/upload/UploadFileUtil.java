package com.bramemex.genpact.framework.tools.upload;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

public class UploadFileUtil {
	
	/**
	 * 上传文件存放根目录
	 */
	private static final String UPLOAD_ROOT_DIR = "upload";
	
	/**
	 * Returns the folder "upload" inside the webapp's real root path (which may come without a
	 * trailing separator, as Jetty gives it).
	 */
	public static String getUploadRootDir(HttpServletRequest request){
		return new File(request.getSession().getServletContext().getRealPath("/"), UPLOAD_ROOT_DIR).getPath();
	}
	
	public static void main(String[] args) {
	}
	
}
