package com.bramemex.genpact.framework.tools.file;

import java.io.File;
import java.util.Arrays;

import org.apache.commons.io.FilenameUtils;

/**
 * Reads the folders the uploaded log files are kept in.
 */
public class DirectoryReader {

	public static String getSystemFileSeperator() {
		return File.separator;
	}

	/**
	 * The folders and files directly inside dir, sorted by name; null when dir is no folder.
	 */
	public static File[] getSubDirAndFile(String dir) {
		File[] files = new File(dir).listFiles();
		// listFiles gives null for a missing path, a plain file or an I/O error. That null is
		// returned as it is.
		if (files != null) {
			// File order compares path names, so it is case-sensitive on UNIX and ignores case on
			// Windows.
			Arrays.sort(files);
		}
		return files;
	}

	/**
	 * The text after the last '.', or "" when the name has none.
	 */
	public static String getExtensionOfFile(String fileName) {
		return FilenameUtils.getExtension(fileName);
	}
}
