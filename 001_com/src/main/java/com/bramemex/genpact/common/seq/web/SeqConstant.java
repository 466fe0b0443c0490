/*
 * JSON keys used by SeqAction.search for each row. They match Seq's property names, so the same
 * names serve both filters and results.
 */
package com.bramemex.genpact.common.seq.web;

/**
 * 序列数据模型的字段名
 */
public class SeqConstant {
	public static final String _DATA_MODEL_FIELD_NAME_ID = "seqId";
	public static final String _DATA_MODEL_FIELD_NAME_NAME = "seqName";
	public static final String _DATA_MODEL_FIELD_NAME_MIN = "seqMin";
	public static final String _DATA_MODEL_FIELD_NAME_LENGTH = "seqLength";
	public static final String _DATA_MODEL_FIELD_NAME_NEXT = "next";
	public static final String _DATA_MODEL_FIELD_NAME_RULES = "rules";
}
