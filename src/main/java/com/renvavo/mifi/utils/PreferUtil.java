/*
 * String keys plus the literal values "true" and "false"; all are public static and not final, so
 * any code can reassign them.
 */
package com.renvavo.mifi.utils;

public class PreferUtil {
	
	public static String TABLE_GUIDE = "table_guide";

	public static String SET_OPEN_OR_CLOSE_FLOW = "set_open_or_close_flow";

	public static String SET_OPEN_OR_CLOSE_ROAMING = "set_open_or_close_roaming";
	
	public static String AUTH_USERNAME = "auth_username";
	
	public static String AUTH_PASSWORD = "auth_password";
	
	public static String AUTH_REALM = "auth_realm";
	
	public static String AUTH_NONCE = "auth_nonce";
	
	public static String AUTH_QOP = "auth_qop";
	
	public static String IS_TRUE = "true";
	
	public static String IS_FALSE = "false";
}
