/*
 * Checks the formats of phone numbers and codes, and measures the time left until a date.
 */
package com.obbetor.lovehouseagent.util;

public class WriteUser {

	/** 手机号格式: 11 digits starting with 1. */
	public static boolean isPhoneNo(String phone) {
		// matches needs the whole string to fit, so spaces or any prefix make it fail.
		return phone != null && phone.matches("1\\d{10}");
	}

	/** 验证码格式: 6 digits. */
	public static boolean isValidateNo(String code) {
		return code != null && code.matches("\\d{6}");
	}

	/** Milliseconds from now until the date: positive when it is still to come. */
	public static long getTime(String date) {
		// Text that cannot be parsed as a date counts as time 0, so the result is a large negative
		// number.
		return DateUtil.stringToDate(date).getTime() - System.currentTimeMillis();
	}
}
