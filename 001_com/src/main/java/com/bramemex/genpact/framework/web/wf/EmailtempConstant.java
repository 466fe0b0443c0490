/*
 * Names the JSON keys that EmailtempAction.search puts in each grid row; the query page has to use
 * the same strings, so changing a value here renames that key in every row.
 */
package com.bramemex.genpact.framework.web.wf;

public class EmailtempConstant {

	/**
	 * 查询的字段名
	 */
	public static final String _DATA_MODEL_FIELD_NAME_TID = "tid";
	public static final String _DATA_MODEL_FIELD_NAME_TEMPKEY = "tempKey";
	public static final String _DATA_MODEL_FIELD_NAME_TEMPNAME = "tempName";
	public static final String _DATA_MODEL_FIELD_NAME_CONTENT = "content";
	public static final String _DATA_MODEL_FIELD_NAME_REMARK = "remark";
	public static final String _DATA_MODEL_FIELD_NAME_CREATETIME = "createTime";
	public static final String _DATA_MODEL_FIELD_NAME_CREATEUSER = "createUser";
	public static final String _DATA_MODEL_FIELD_NAME_UPDATETIME = "updateTime";
	public static final String _DATA_MODEL_FIELD_NAME_UPDATEUSER = "updateUser";
	public static final String _DATA_MODEL_FIELD_NAME_PROCESS = "process";
	
}
