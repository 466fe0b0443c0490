/*
 * Holds the JSON key names that BizprocmapAction.search writes for each grid row.
 */
package com.bramemex.genpact.framework.web.wf;

public class BizprocmapConstant {

	/**
	 * 查询的字段名
	 */
	public static final String _DATA_MODEL_FIELD_NAME_MID = "mid";
	public static final String _DATA_MODEL_FIELD_NAME_BIZKEY = "bizKey";
	public static final String _DATA_MODEL_FIELD_NAME_BIZNAME = "bizName";
	public static final String _DATA_MODEL_FIELD_NAME_PROCKEY = "procKey";
}
