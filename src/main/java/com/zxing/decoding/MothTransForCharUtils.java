package com.zxing.decoding;

public class MothTransForCharUtils {
	private static final String[] MONTHS = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
			"Aug", "Sep", "Oct", "Nov", "Dec" };

	/** Calendar's month, 0 to 11, as three letters. */
	public static String getMonth3Char(int month) {
		return MONTHS[month];
	}
}
