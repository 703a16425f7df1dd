package com.renvavo.mifi.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Formatting and input checks used by the screens.
 */
public class Utils {

	private static final String[] TRAFFIC_UNITS = {"B", "KB", "MB", "GB", "TB"};

	/** Date typed in the traffic period dialog; '-' is turned into ',' for the router. */
	private static final String DATE_FORMAT = "yyyy-MM-dd";

	private static final Pattern DATE_PATTERN = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");

	private static final Pattern EMAIL_PATTERN = Pattern.compile(
			"[A-Za-z0-9._%+\\-]+@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*\\.[A-Za-z]{2,}");

	private static final Pattern PHONE_PATTERN = Pattern.compile("\\+?[0-9*#]+");

	private static final Pattern WPS_PIN_PATTERN = Pattern.compile("\\d{8}");

	/**
	 * Formats a byte count for display, in 1024 steps: below 1 KB as whole bytes ("0B", "512B"),
	 * above that with two decimals and no space, e.g. 1610612736 gives "1.50GB".
	 */
	public static String formatDataTraffic(long bytes) {
		if (bytes < 1024) {
			return bytes + "B";
		}
		double value = bytes;
		int unit = 0;
		// Move up while the value would round to 1024.00 or more in the current unit.
		while (value >= 1023.995 && unit < TRAFFIC_UNITS.length - 1) {
			value /= 1024;
			unit++;
		}
		return String.format(Locale.US, "%.2f%s", value, TRAFFIC_UNITS[unit]);
	}

	/**
	 * Styles a "label\nvalue" text: the label line is smaller and grey, the value line keeps the
	 * TextView's own style. Text without a line break is returned unstyled.
	 */
	public static CharSequence setTextStyle(String text, Context context) {
		if (text == null) {
			return "";
		}
		int lineEnd = text.indexOf('\n');
		if (lineEnd < 0) {
			return text;
		}
		SpannableString spannable = new SpannableString(text);
		spannable.setSpan(new RelativeSizeSpan(0.85f), 0, lineEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new ForegroundColorSpan(Color.GRAY), 0, lineEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	/**
	 * True if the text holds a Chinese (CJK) character: a CJK ideograph (unified, extensions,
	 * compatibility), CJK punctuation such as "。", or a full-width form such as "，".
	 */
	public static boolean isChineseChar(String text) {
		if (text == null) {
			return false;
		}
		for (int i = 0; i < text.length(); ) {
			int cp = text.codePointAt(i);
			if ((cp >= 0x4E00 && cp <= 0x9FFF)       // CJK unified ideographs
					|| (cp >= 0x3400 && cp <= 0x4DBF)    // extension A
					|| (cp >= 0x20000 && cp <= 0x2FA1F)  // extensions B.., compatibility supplement
					|| (cp >= 0xF900 && cp <= 0xFAFF)    // compatibility ideographs
					|| (cp >= 0x3000 && cp <= 0x303F)    // CJK symbols and punctuation
					|| (cp >= 0xFF00 && cp <= 0xFFEF)) { // half-width and full-width forms
				return true;
			}
			i += Character.charCount(cp);
		}
		return false;
	}

	/**
	 * True if the text is a real calendar date written yyyy-MM-dd, e.g. "2015-02-28" (not
	 * "2015-02-30", "2015-2-8" or "2015/02/28").
	 */
	public static boolean isDateStringValid(String text) {
		return parseDate(text) != null;
	}

	/**
	 * Returns the start (00:00 local time) of the yyyy-MM-dd date in epoch milliseconds, or -1 if
	 * the text is not a valid date.
	 */
	public static long getDateTime(String text) {
		Date date = parseDate(text);
		return date == null ? -1 : date.getTime();
	}

	private static Date parseDate(String text) {
		if (text == null || !DATE_PATTERN.matcher(text).matches()) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
		format.setLenient(false);
		ParsePosition position = new ParsePosition(0);
		Date date = format.parse(text, position);
		if (date == null || position.getIndex() != text.length()) {
			return null;
		}
		return date;
	}

	/**
	 * True if the text looks like an email address: local part, '@', and a domain with at least
	 * one dot and a letter-only last label, e.g. "a.b@mail.example.com".
	 */
	public static boolean IsEmail(String text) {
		return text != null && EMAIL_PATTERN.matcher(text).matches();
	}

	/**
	 * True if the text is a phone number: digits, '*' and '#', with an optional leading '+'.
	 * Letters, spaces and the empty string are rejected.
	 */
	public static boolean IsPhoneNumber(String text) {
		return text != null && PHONE_PATTERN.matcher(text).matches();
	}

	/**
	 * True if the text is an 8-digit WPS PIN whose last digit is the WPS checksum of the first 7,
	 * e.g. "12345670".
	 */
	public static boolean IsWpsPin(String text) {
		if (text == null || !WPS_PIN_PATTERN.matcher(text).matches()) {
			return false;
		}
		int accum = 0;
		for (int i = 0; i < 8; i++) {
			int digit = text.charAt(i) - '0';
			// Digits 1, 3, 5 and 7 (from the left) weigh 3, the others 1.
			accum += (i % 2 == 0) ? 3 * digit : digit;
		}
		return accum % 10 == 0;
	}
}
