/*
 * Shared constants for root ids, search operator codes, status flags, privilege types and context
 * keys. In the code shown, only _SEQUENCE_DEFAULT_SEQ_NAME is read, by SeqManager.isDefaultSeq.
 */
package com.bramemex.genpact.framework.common.constants;

public class CommonConstant {
	//字典根元素ID
	public static final Integer _DIC_ROOT_ID = 0;
	//超级管理员ID
	public static final Integer _USER_SUPER_ADMIN_ID = 0;
	
	public static final Integer _FUNCTION_ROOT_ID = 0;
	//高级检索项运算符定义:模糊查询
	public static final String _ADVANCED_SEARCH_OPERATOR_LIKE="1";
	//高级检索项运算符定义:完全匹配
	public static final String _ADVANCED_SEARCH_OPERATOR_EQUAL="0";
	
	public static final String _USER_STATUS_ACTIVATED = "1";
	public static final String _USER_STATUS_DEACTIVATED = "0";
	
	public static final String _MODULE_STATUS_ACTIVATED = "1";
	//默认超级管理员角色名
	public static final String _DEFAULT_SUPER_ADMIN_ROLE = "_DEFAULT_SUPER_ADMIN_ROLE";
	public static final String _PRIVILEGE_TYPE_ROLE = "0";
	public static final String _PRIVILEGE_TYPE_USER = "1";
	public static final String _SECURITY_METADATA_SOURCE_KEY = "_SECURITY_METADATA_SOURCE_KEY";
	/**
	 * Equals the pkColumnValue of Seq's table generator, so it names the row that holds the id
	 * counter.
	 */
	public static final String _SEQUENCE_DEFAULT_SEQ_NAME = "seq_generator_id";
}
