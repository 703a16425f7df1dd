/*
 * String constants used as broadcast intent action names, one for success and one each for no
 * Wi-Fi, network failure, authentication failure and Wi-Fi error; a sender and its receiver must
 * use the same constant.
 */
package com.renvavo.mifi.utils;

public class BroadcastUtil {

    public static final String ACTION_SUCCESS = "renvavo.intent.action.UCCESS";
    public static final String ACTION_NO_WIFI = "renvavo.intent.action.NO_WIFI";

    
    
    public static final String ACTION_NETWORK_FAILURE = "renvavo.intent.action.NETWORK_FAILURE";
    public static final String ACTION_AUTH_FAILURE = "renvavo.intent.action.AUTH_FAILURE";
    public static final String ACTION_WIFI_ERROR = "renvavo.intent.action.WIFI_ERROR";
    
}
