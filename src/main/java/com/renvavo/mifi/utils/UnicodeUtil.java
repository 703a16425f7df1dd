package com.renvavo.mifi.utils;

/**
 * The router's text encoding: each UTF-16 code unit as 4 hex digits, e.g. "Hi" is "00480069".
 * Used for SSIDs, device names, SMS numbers and text, and phonebook names and emails.
 */
public class UnicodeUtil {

	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	/**
	 * Encodes text as 4 uppercase hex digits per UTF-16 code unit. Null gives "".
	 */
	public static String UniEncode(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(text.length() * 4);
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			sb.append(HEX_DIGITS[(ch >> 12) & 0xF]);
			sb.append(HEX_DIGITS[(ch >> 8) & 0xF]);
			sb.append(HEX_DIGITS[(ch >> 4) & 0xF]);
			sb.append(HEX_DIGITS[ch & 0xF]);
		}
		return sb.toString();
	}

	/**
	 * Decodes 4 hex digits (either case) per UTF-16 code unit back to text. Null gives "".
	 * Input that is not in that form (length not a multiple of 4, or a non-hex digit, e.g. the
	 * router's plain "NONE" for an empty phonebook field) is returned unchanged, so callers that
	 * compare the result with "NONE" still work.
	 */
	public static String UniDecode(String encoded) {
		if (encoded == null) {
			return "";
		}
		int length = encoded.length();
		if (length % 4 != 0) {
			return encoded;
		}
		StringBuilder sb = new StringBuilder(length / 4);
		for (int i = 0; i < length; i += 4) {
			int unit = 0;
			for (int j = i; j < i + 4; j++) {
				int digit = Character.digit(encoded.charAt(j), 16);
				if (digit < 0) {
					return encoded;
				}
				unit = (unit << 4) | digit;
			}
			sb.append((char) unit);
		}
		return sb.toString();
	}
}
