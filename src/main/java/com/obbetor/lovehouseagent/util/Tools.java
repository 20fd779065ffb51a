/*
 * Tests whether a string is null or has length 0. A string of only spaces counts as not empty.
 */
package com.obbetor.lovehouseagent.util;

public class Tools {

	// 字符串为null或空
	public static boolean isNull(String str) {
		return str == null || str.length() == 0;
	}
}
