package com.renvavo.mifi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the app's private preference file. Keys are in {@link PreferUtil}.
 */
public class SharedPreferencesUtil {

	/** Name of the one preference file the app uses. */
	private static final String PREFS_NAME = "mifi";

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Returns the value saved under key, or def if there is none.
	 */
	public static String getStringSharedPre(Context context, String key, String def) {
		return getPrefs(context).getString(key, def);
	}

	/**
	 * Saves value under key. The write to disk happens in the background.
	 */
	public static void setStringSharedPre(Context context, String key, String value) {
		getPrefs(context).edit().putString(key, value).apply();
	}
}
