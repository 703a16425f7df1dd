package com.renvavo.mifi.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads values from a properties file kept as a raw resource (e.g. R.raw.config).
 */
public class PropertiesUtils {

	/**
	 * Returns the value of key in the raw resource rawResId, or null if the key is missing or the
	 * file cannot be read.
	 */
	public static String getProperty(Context context, int rawResId, String key) {
		InputStream in = null;
		try {
			in = context.getResources().openRawResource(rawResId);
			Properties properties = new Properties();
			properties.load(in);
			return properties.getProperty(key);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// nothing more to do
				}
			}
		}
	}
}
