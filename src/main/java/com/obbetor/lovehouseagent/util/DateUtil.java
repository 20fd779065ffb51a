/*
 * Parses date text against three patterns, trying the longest first.
 */
package com.obbetor.lovehouseagent.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" };

	/** 字符串转日期; a text that is no date gives the epoch, never null. */
	public static Date stringToDate(String text) {
		if (text != null) {
			for (String pattern : PATTERNS) {
				try {
					// Longest first, because parse reads only a prefix: the date-only pattern
					// would accept text that has a time and drop the time. The text is trimmed
					// before parsing.
					return new SimpleDateFormat(pattern).parse(text.trim());
				} catch (ParseException e) {
					// try the next, shorter pattern
				}
			}
		}
		// Null text and text that matches none of the patterns both end here, at time 0.
		return new Date(0);
	}
}
