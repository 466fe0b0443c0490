/*
 * Checks the dictionary look-ups that pages call: the list of codes under a parent, and the value
 * of one code.
 */
package com.bramemex.genpact.framework.web.dic;

import com.bramemex.genpact.framework.web.pm.PmTestSupport;

import java.util.Arrays;

/**
 * Dictionary look-ups of the pages.
 */
public class DicActionTest extends PmTestSupport {

	public void testChildrenAndValueOfACode() throws Exception {
		// The codes under user_status come back in the order "1", "0".
		assertEquals(Arrays.<Object> asList("1", "0"), column(array("/common/dic/dic!getDicByParent.action", "_dic_parent",
				"0", "_dic_code", "user_status"), "code"));
		// Here _dic_parent is "1" rather than a code name.
		assertEquals("Inactive", json("/common/dic/dic!getValueByCode.action", "_dic_parent", "1", "_dic_code", "0")
				.get("_dic_value"));
		// an unknown code has no value
		assertNull(json("/common/dic/dic!getValueByCode.action", "_dic_parent", "1", "_dic_code", "x").get("_dic_value"));
	}
}
