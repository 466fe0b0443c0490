/*
 * Splits a delimited string and parses each piece into an Integer list.
 */
package com.bramemex.genpact.framework.common.utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class StringUtil {
	public static List<Integer> convertSeperatedStringToIntList(String origStr, String separatorChar) {
		List<Integer> destList = new ArrayList<Integer>();
		// StringUtils.split drops empty tokens, so "1,,2" with "," gives [1, 2]; a non-numeric
		// token throws NumberFormatException.
		String[] strArray = StringUtils.split(origStr, separatorChar);
		for (String str : strArray) {
			destList.add(Integer.parseInt(str));
		}

		return destList;
	}

	public static void main(String[] args) {
	}
}
