package com.renvavo.mifi.utils;

/**
 * String helpers for the SMS screens.
 */
public class StringUtil {

	/**
	 * Turns the decoded from/contacts field of a message into the number shown in the lists and
	 * passed on as the "from" extra (reply and draft editing put it in the recipient box). The
	 * router may end the field with a separator (e.g. "10086," or "10086;"); leading and trailing
	 * separators (',' and ';') and white space are removed, separators between several numbers
	 * are kept. Null gives "".
	 */
	public static String getPhoneNumber(String from) {
		if (from == null) {
			return "";
		}
		int start = 0;
		int end = from.length();
		while (start < end && isSeparator(from.charAt(start))) {
			start++;
		}
		while (end > start && isSeparator(from.charAt(end - 1))) {
			end--;
		}
		return from.substring(start, end);
	}

	private static boolean isSeparator(char ch) {
		return ch == ',' || ch == ';' || Character.isWhitespace(ch);
	}
}
