package com.dorberio.adapter;

public class StringUtil {
	private static final int MAX_LENGTH = 24;

	/** A name longer than MAX_LENGTH keeps its start and its end, joined by "...". */
	public static String ellipesize(String text) {
		if (text == null || text.length() <= MAX_LENGTH) {
			return text;
		}
		int head = (MAX_LENGTH - 3) / 2;
		int tail = MAX_LENGTH - 3 - head;
		return text.substring(0, head) + "..." + text.substring(text.length() - tail);
	}
}
