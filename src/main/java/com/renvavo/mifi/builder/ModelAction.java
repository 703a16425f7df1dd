/*
 * Integer codes that the builders store as their action and copy onto every result model, so
 * callers can match a reply to the request that made it. Every value in the class is distinct, so
 * each == test or switch case on an action selects exactly one constant.
 */
package com.renvavo.mifi.builder;

/**
 * define the type of responding model
 * 
 * 
 */
public class ModelAction {

	/**
	 * Codes from 2 to 38. None of them is 1, and the group is declared out of numeric order.
	 */
	public static final int ACTION_LOGOUT = 2;// Log out
	public static final int ACTION_GET_SMS = 11;// get Message List
	public static final int ACTION_SEND_SMS = 12;// Send Message
	public static final int ACTION_DEL_SMS = 13;// Delete Message
	/**
	 * Declared after 2 and 11–13 but valued 3–10. Only the value matters for a comparison, not
	 * where the constant is declared.
	 */
	public static final int ACTION_GET_MONITORING_STATUS = 4;
	public static final int ACTION_GET_WLAN_STATISTICS = 3;
	public static final int ACTION_GET_MIFI_USERS = 5;
	public static final int ACTION_BLOCK_MIFI_USER = 6;
	public static final int ACTION_UNBLOCK_MIFI_USER = 7;
	public static final int ACTION_GET_BATTERY = 8;
	public static final int ACTION_SMART_CHARGING = 9;
	public static final int ACTION_UNSMART_CHARGING = 10;
	public static final int ACTION_READ_SMS = 14;
	public static final int ACTION_OPEN_FLOW = 15;
	public static final int ACTION_CLOSE_FLOW = 16;
	public static final int ACTION_OPEN_ROMAING = 17;
	public static final int ACTION_CLOSE_ROMAING = 18;
	public static final int ACTION_CLEAR_WLAN = 19;
	public static final int ACTION_RESTART_DEVICE = 20;
	public static final int ACTION_GET_MY_WIFI = 21;
	public static final int ACTION_SET_MY_WIFI = 22;
	public static final int ACTION_UPDATE_MANAGER_PASSWD = 23;
	/**
	 * The sequence skips 25 here; ACTION_GET_SMART_STATUS takes it further down.
	 */
	public static final int ACTION_CHECK_MIFI = 24;
	public static final int ACTION_PREFERRED_NETWORK_TYPE = 26;
	public static final int ACTION_REGISTER_NETWORK_TYPE = 27;
	public static final int ACTION_SEARCH_NETWORK_TYPE = 28;
	/**
	 * This has its own value, apart from ACTION_CHECK_MIFI, so a comparison on the action can tell
	 * the two apart.
	 */
	public static final int ACTION_GET_SMART_STATUS = 25;
	/**
	 * From here to 38 the numbers run on without gaps.
	 */
	public static final int ACTION_GET_AVAILABLE_NETWORK_TYPE = 29;
	public static final int ACTION_GET_WAN_MODEL = 30;
	public static final int ACTION_GET_PREFERRED_NETWORK_TYPE = 31;
	public static final int ACTION_GET_PIN_STATUS = 32;
	public static final int ACTION_SET_PIN_ENABLE = 33;
	public static final int ACTION_SET_PIN_CHANGE = 34;
	public static final int ACTION_RESET_PIN_USING_PUK = 35;
	public static final int ACTION_PROVIDE_PIN = 36;
	public static final int ACTION_SET_PIN_DISABLE = 37;
	/**
	 * The last code of the 2–38 range; the next group starts at 1001.
	 */
	public static final int ACTION_SET_PIN_ENABLE_DISABLE = 38;


	

	/*
	 * Xml3.0 Action start
	 */
	public static final int ACTION_GET_LOCALE = 1001;
	/**
	 * Four-digit codes from 1001 to 1015 mostly name get requests. Several of the six-digit set
	 * codes below are built from them.
	 */
	public static final int ACTION_LOGIN = 1002;
	/**
	 * The 1001–1015 run has no gaps, so a new constant here needs 1016 or higher.
	 */
	public static final int ACTION_GET_STATUS1 = 1003;
	public static final int ACTION_GET_UAPXB_WLAN_BASIC_SETTINGS = 1004;
	public static final int ACTION_GET_UAPXA_WLAN_SECURITY_SETTINGS = 1005;
	public static final int ACTION_GET_WAN = 1006;
	public static final int ACTION_GET_UAPX_WLAN_MAC_FILTERS = 1007;
	public static final int ACTION_SET_UAPX_WLAN_MAC_FILTERS = 1008;
	public static final int ACTION_GET_MESSAGE = 1009;
	public static final int ACTION_GET_WEBDAV = 1010;
	public static final int ACTION_SET_SHARE_WEBDAV_FILE = 1011;
	public static final int ACTION_GET_DEVICE_MANAGEMENT = 1012;
	public static final int ACTION_SET_BLOCK_RETORE_DEVICE_MANAGEMENT = 1013;
	public static final int ACTION_GET_SHARE_WEBDAV = 1014;
	public static final int ACTION_SET_DEVICE_MANAGEMENT = 1015;

	/**
	 * The code is the four-digit group code times 100 plus a one-based index, so 1005 × 100 + 1 =
	 * 100501 and 1005 × 100 + 4 = 100504.
	 */
	public static final int ACTION_SET_QUICK_SETTINGS = 100501;
	public static final int ACTION_SET_WPS_PUSH = 100502;
	public static final int ACTION_SET_WPS_REGISTER = 100503;
	public static final int ACTION_SET_WPS_CANCEL_MATCHING = 100504;
	/**
	 * The same rule on 1004 gives 100401 and 100402.
	 */
	public static final int ACTION_SET_UAPXA_WLAN_BASIC_SETTINGS_SLEEP_TIME = 100401;
	public static final int ACTION_SET_ADVANCED_SETTINGS = 100402;

	/**
	 * Built on 1006, giving 100601–100606.
	 */
	public static final int ACTION_SET_DIAL_UP_SETTINGS = 100601;
	public static final int ACTION_SET_NETWORK_SELECTION = 100602;
	public static final int ACTION_SET_APN = 100603;
	public static final int ACTION_SET_SCAN_NETWORK = 100604;
	public static final int ACTION_SET_MANUAL_NETWORK = 100605;
	public static final int ACTION_SET_NETWORK_CONNECT = 100606;

	/**
	 * Built on 1009, giving 100901–100913.
	 */
	public static final int ACTION_SET_MESSAGE_SETTINGS = 100901;
	public static final int ACTION_SET_MESSAGE_DEVICE_INBOX = 100902;
	public static final int ACTION_SET_MESSAGE_DEVICE_OUTBOX = 100903;
	public static final int ACTION_SET_MESSAGE_SMS_SIM = 100904;
	public static final int ACTION_SET_MESSAGE_DRAFTS = 100905;
	public static final int ACTION_SET_DELETE_MESSAGE = 100906;
	public static final int ACTION_SET_SEND_MESSAGE = 100907;
	public static final int ACTION_SET_SAVE_MESSAGE = 100908;
	public static final int ACTION_SET_COPY_SMS_TO_SIM = 100909;
	public static final int ACTION_SET_MOVE_SMS_TO_SIM = 100910;
	public static final int ACTION_SET_COPY_SMS_TO_DEVICE = 100911;
	public static final int ACTION_SET_MOVE_SMS_TO_DEVICE = 100912;
	public static final int ACTION_SET_READ_MESSAGE = 100913;

	/**
	 * Follows the same pattern on 3001: 300101–300106. 300102 is declared after 300103, which does
	 * not change either value.
	 */
	public static final int ACTION_GET_STATISTICS = 3001;
	public static final int ACTION_SET_CLEAR_STATISTICS = 300101;
	public static final int ACTION_SET_DISCONNECT_NETWORK = 300103;
	/**
	 * Its value falls between CLEAR_STATISTICS and DISCONNECT_NETWORK even though it is declared
	 * after them.
	 */
	public static final int ACTION_SET_TRAFFIC_CONTROL_MODE = 300102;
	public static final int ACTION_SET_TRAFFIC_MONTH_LIMIT = 300104;
	public static final int ACTION_SET_TRAFFIC_PERIOD_LIMIT = 300105;
	public static final int ACTION_SET_TRAFFIC_TIME_RANGE = 300106;

	/**
	 * 3002 with its six-digit codes 300201–300205.
	 */
	public static final int ACTION_GET_PHONEBOOK_LIST = 3002;
	public static final int ACTION_SET_REMOVE_CONTACTS = 300201;
	public static final int ACTION_SET_ADD_CONTACT = 300202;
	public static final int ACTION_SET_EDIT_CONTACT = 300203;
	public static final int ACTION_SET_SEND_SMS = 300204;
	public static final int ACTION_SET_MOVE_COPY_CONTACT = 300205;

	/**
	 * 3003 and 300301.
	 */
	public static final int ACTION_GET_SDCARD_CONFIG = 3003;
	public static final int ACTION_SET_SDCARD_CONFIG = 300301;

	/**
	 * ACTION_SET_OTA_UPGRADE_RESULT (300501) is derived from 3005, not from 3004, even though it
	 * is declared next to 3004.
	 */
	public static final int ACTION_GET_PDP_DETAILED_LOGS = 3004;
	public static final int ACTION_SET_OTA_UPGRADE_RESULT = 300501;
	public static final int ACTION_GET_OTA_UPGRADE_RESULT = 3005;

	/**
	 * This get action uses a six-digit code built on 3004, like the two delete codes beside it.
	 */
	public static final int ACTION_GET_WIFI_CLIENT_ACCESS_LOGS = 300401;
	public static final int ACTION_SET_DELETE_WIFI_CLIENT_ACCESS_LOGS = 300402;
	public static final int ACTION_SET_DELETE_PDP_DETAILED_LOGS = 300403;

	/**
	 * The 20xx codes start here at 2012, ahead of 2001–2011 in declaration order.
	 */
	public static final int ACTION_GET_TR069_SETTING = 2012;
	public static final int ACTION_SET_TR069_SETTING = 2013;

	/**
	 * 2001–2003 are declared after 2012 and 2013.
	 */
	public static final int ACTION_RESTART = 2001;
	public static final int ACTION_SET_MANAGER_PASSWD = 2002;
	public static final int ACTION_RESET = 2003;

	/**
	 * 2004–2011 fill the rest of the run up to the TR-069 codes.
	 */
	public static final int ACTION_GET_CUSTOM_FIREWALL_STATUS = 2004;
	public static final int ACTION_UPDATE_CUSTOM_RULE = 2005;
	public static final int ACTION_DELETE_CUSTOM_RULE = 2006;
	public static final int ACTION_ADD_CUSTOM_RULE = 2007;
	public static final int ACTION_GET_PORT_FILTER_STATUS = 2008;
	public static final int ACTION_ADD_PORT_FILTER = 2009;
	public static final int ACTION_UPDATE_PORT_FILTER_MODE = 2010;
	public static final int ACTION_DELETE_PORT_FILTER_MODE = 2011;

	/**
	 * 2014–2016; SET_TIME_ZONE (2016) is declared before SET_TIME (2015).
	 */
	public static final int ACTION_GET_TIME_SETTING = 2014;
	public static final int ACTION_SET_TIME_ZONE = 2016;
	public static final int ACTION_SET_TIME = 2015;

	/**
	 * 2017–2020 continue the run.
	 */
	public static final int ACTION_GET_LAN_XML = 2017;
	public static final int ACTION_UPDATE_DHCP_SETTING = 2018;
	public static final int ACTION_ADD_STATIC_IP_RULE = 2019;
	public static final int ACTION_DELETE_STATIC_IP_RULE = 2020;

	/**
	 * 2021 is not given to any constant here. The constant after this one uses 2023.
	 */
	public static final int ACTION_POWER_OFF = 2022;
	
	/*
	 * Xml3.0 Action end
	 */
	public static final int ACTION_CHANGE_DEVICES_NAME = 2023 ;//修改设备名称

}
