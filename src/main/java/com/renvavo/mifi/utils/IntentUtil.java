/*
 * Action strings for starting screens with new Intent(action), as PinUtils does. One value is the
 * platform's Wi-Fi settings action and one is the platform's generic MAIN action. Every other
 * value is a string spelled like a fully qualified activity class in this app's package tree,
 * grouped by sub-package: plug, settings, information, webdav and phonebook.
 */
package com.renvavo.mifi.utils;

 /**
 * 定义页面跳转目的地
 */
public class IntentUtil {
	/**
	 * A platform action, so it opens the system Wi-Fi settings screen rather than a screen of this
	 * app.
	 */
	public static final String WIFI_SETTING = "android.settings.WIFI_SETTINGS";
	public static final String BATTERY = "com.renvavo.mifi.activity.BatteryActivity";
	public static final String WIFI_USER_BLOCK = "com.renvavo.mifi.activity.BlockUserManagerActivity";
	/**
	 * The generic launcher action, not specific to this app, so an Intent built from it alone is
	 * not bound to one screen.
	 */
	public static final String GUIDE = "android.intent.action.MAIN";
	/**
	 * Used as an action, not a class reference, an Intent resolves only to an activity whose
	 * intent filter declares this exact string. Renaming or moving the class does not update the
	 * value, and a mismatch makes startActivity throw ActivityNotFoundException.
	 */
	public static final String LOGIN = "com.renvavo.mifi.activity.LoginActivity";
	public static final String HOME = "com.renvavo.mifi.activity.MainActivity";
	public static final String SHORT_CUT = "com.renvavo.mifi.activity.ShortcutActivity";
	public static final String SETTING = "com.renvavo.mifi.activity.SettingActivity";
	public static final String NEW_MESSAGE = "com.renvavo.mifi.activity.SmsNewActivity";
	public static final String REPLY_MESSAGE = "com.renvavo.mifi.activity.SmsReplyActivity";
	public static final String MESSAGE = "com.renvavo.mifi.activity.SmsDescriptActivity";
	public static final String MESSAGE_LIST = "com.renvavo.mifi.activity.SmsListActivity";
	public static final String ABOUT = "com.renvavo.mifi.activity.plug.AboutActivity";
	public static final String MY_WIFI = "com.renvavo.mifi.activity.plug.MyWifiActivity";
	public static final String PASSWORD_ACTION = "com.renvavo.mifi.activity.plug.PasswordActivity";
	public static final String DEVICE_INFO_ACTION = "com.renvavo.mifi.activity.plug.DeviceInfoActivity";
	public static final String WIFI_USER = "com.renvavo.mifi.activity.plug.WifiUserManagerActivity";
	public static final String PROFILE_SETTING_ACTION= "com.renvavo.mifi.activity.plug.ProfileSettingActivity";
	public static final String PROFILE_MANAGE_ACTION= "com.renvavo.mifi.activity.plug.ProfileManageActivity";
	/**
	 * The PIN actions here live in the plug sub-package; the DS_ actions further down name
	 * separate classes in the settings sub-package.
	 */
	public static final String CHANGE_PIN_ACTION = "com.renvavo.mifi.activity.plug.PinModifyActivity";
	public static final String UNLOCK_PIN_ACTION = "com.renvavo.mifi.activity.plug.PinUnlockActivity";
	public static final String UNLOCK_PUK_ACTION = "com.renvavo.mifi.activity.plug.PukUnlockActivity";
	public static final String PIN_LOCK_ACTION = "com.renvavo.mifi.activity.plug.PinLockActivity";
	public static final String PIN_MANAGEMENT_ACTION = "com.renvavo.mifi.activity.plug.PinManagementActivity";
	public static final String DEVICE_SETTING_ACTION = "com.renvavo.mifi.activity.settings.DeviceSettingsActivity";
	/**
	 * The value must match the declared action character for character, spelling included, or
	 * resolution fails.
	 */
	public static final String SDCARD_CONFIG_ACTION = "com.renvavo.mifi.activity.webdav.SDCardConfigActvity";
	public static final String DEVICE_ACTION = "com.renvavo.mifi.activity.information.DeviceInformationActivity";
	public static final String TRAFFIC_SETTINGS_ACTION = "com.renvavo.mifi.activity.information.TrafficSettingsActivity";
	public static final String STATISTICS_ACTION = "com.renvavo.mifi.activity.information.StatisticsActivity";
	public static final String HOME_LOAD = "com.renvavo.mifi.activity.HomeLoadActivity";
	public static final String NET_SETTING_ACTION = "com.renvavo.mifi.activity.plug.NetActivity";
	public static final String NETWORK_OPERATOR_ACTION = "com.renvavo.mifi.activity.plug.NetworkOperatorActivity";
	public static final String ACCOUNT_ACTION = "com.renvavo.mifi.activity.plug.AccountActivity";
	public static final String DHCP_SETTING_ACTION = "com.renvavo.mifi.activity.settings.DhcpSettingActivity";
	public static final String ACCOUNT_MANAGEMENT_ACTION = "com.renvavo.mifi.activity.settings.DsPasswordActivity";
	public static final String SOFTWARE_UPGRADE_ACTION = "com.renvavo.mifi.activity.settings.SoftwareUpgradeActivity";
	public static final String TR069_SETTING_ACTION = "com.renvavo.mifi.activity.settings.Tr069SettingActivity";
	public static final String TIME_SETTING_ACTION = "com.renvavo.mifi.activity.settings.TimeSettingActivity";
	public static final String PORT_FILTER_MANAGEMENT_ACTION = "com.renvavo.mifi.activity.settings.PortFilterManagementActivity";
	public static final String ADD_FILTER_PORT_RULE_ACTION = "com.renvavo.mifi.activity.settings.AddPortFilterRuleActivity";
	public static final String SHOW_FILTER_PORT_RULE_ACTION = "com.renvavo.mifi.activity.settings.ShowSpecificPortFilterRuleActivity";
	public static final String FIREWALL_SETTING_ACTION = "com.renvavo.mifi.activity.settings.FirewallSettingsActivity";
	public static final String ADD_NEW_CUSTOM_RULE_ACTION = "com.renvavo.mifi.activity.settings.AddFirewallRuleActivity";
	public static final String FIREWALL_CUSTOM_RULES_ACTION = "com.renvavo.mifi.activity.settings.FirewallCustomFireRulesActivity";
	public static final String SHOW_SPECIFIC_CUSTOM_RULE_ACTION = "com.renvavo.mifi.activity.settings.FirewallSpecificRuleActivity";
	/**
	 * PinUtils.startPinActivity picks three of the DS_ actions: this one, DS_UNLOCK_PIN_ACTION and
	 * DS_UNLOCK_PUK_ACTION.
	 */
	public static final String DS_PIN_MANAGEMENT_ACTION = "com.renvavo.mifi.activity.settings.DsPinManagementActivity";
	public static final String DS_PIN_LOCK_ACTION = "com.renvavo.mifi.activity.settings.DsPinLockActivity";
	public static final String DS_CHANGE_PIN_ACTION = "com.renvavo.mifi.activity.settings.DsPinModifyActivity";
	public static final String DS_UNLOCK_PIN_ACTION = "com.renvavo.mifi.activity.settings.DsPinUnlockActivity";
	public static final String DS_UNLOCK_PUK_ACTION = "com.renvavo.mifi.activity.settings.DsPukUnlockActivity";
	public static final String WIFI_CLIENT_ACCESS_LOGS_ACTION = "com.renvavo.mifi.activity.settings.WiFiClientAccessLogsActivity";
	public static final String NETWORK_ACCESS_LOGS_ACTION = "com.renvavo.mifi.activity.settings.NetworkAccessLogsActivity";
	public static final String SHOW_STATIC_IP_TABLE_ACTION = "com.renvavo.mifi.activity.settings.StaticIpRulesActivity";
	public static final String PHONEBOOK_ACTION = "com.renvavo.mifi.activity.phonebook.PhoneBookActivity";
}
