package speedup.id;

public final class R {

	public static final class string {
		public static final int IDS_main_shortcut_label_1 = 0x7f0a002c;
		public static final int IDS_main_shortcut_label_1_power = 0x7f0a002d;
		public static final int IDS_main_shortcut_label_3 = 0x7f0a002e;
		public static final int IDS_pin_puk_lMEPUnlockrequired = 0x7f0a03ad;

		public static final int IDS_main_qos_smartbroadband = 0x7f0a0058;
		public static final int IDS_main_qos_choose_priority = 0x7f0a0059;
		public static final int IDS_main_qos_mode_fair = 0x7f0a005a;
		public static final int IDS_main_qos_mode_fair_description = 0x7f0a005b;
		public static final int IDS_main_qos_mode_game = 0x7f0a005c;
		public static final int IDS_main_qos_mode_game_description = 0x7f0a005d;
		public static final int IDS_main_qos_mode_video = 0x7f0a005e;
		public static final int IDS_main_qos_mode_video_description = 0x7f0a005f;
		public static final int IDS_main_qos_mode_download = 0x7f0a0060;
		public static final int IDS_main_qos_mode_download_description = 0x7f0a0061;
		public static final int IDS_main_qos_mode_web = 0x7f0a0062;
		public static final int IDS_main_qos_mode_web_description = 0x7f0a0063;

		public static final int IDS_new_port_filter_rule = 0x7f0a0256;
		public static final int IDS_new_firewall_rule = 0x7f0a0253;

		public static final int IDS_main_simlock_status = 0x7f0a0048;

		public static final int IDS_main_simcard_status_sim_pin_lock = 0x7f0a03c2;
		public static final int IDS_main_simcard_status_sim_puk_lock = 0x7f0a03c3;
		public static final int IDS_main_simcard_status_no_sim = 0x7f0a03c1;

		public static final int IDS_ntp_status = 0x7f0a0260;

		public static final int IDS_main_traffic_used = 0x7f0a004e;
		public static final int IDS_main_traffic_left = 0x7f0a004d;
		public static final int IDS_main_traffic_out_of_range = 0x7f0a004f;
		public static final int IDS_main_traffic_total_hint = 0x7f0a0050;
		public static final int IDS_main_traffic_set_data = 0x7f0a0051;
		public static final int IDS_main_wan_max_rate = 0x7f0a0056;

		public static final int IDS_main_traffic_month_limit = 0x7f0a022d;
		public static final int IDS_main_traffic_rx = 0x7f0a022c;
		public static final int IDS_main_traffic_tx = 0x7f0a022b;
		public static final int IDS_main_traffic_month_used = 0x7f0a022e;
		public static final int IDS_main_traffic_month_limit_no_value = 0x7f0a022f;
		public static final int IDS_main_pull_to_refresh_start = 0x7f0a0226;
		public static final int IDS_main_pull_to_refresh_release = 0x7f0a0227;
		public static final int IDS_main_pull_to_refresh_refreshing = 0x7f0a0228;

		public static final int IDS_plugin_about_feedback = 0x7f0a006c;
		public static final int IDS_plugin_about_email = 0x7f0a006d;
		public static final int IDS_plugin_about_web = 0x7f0a006e;
		public static final int IDS_plugin_about_question = 0x7f0a006f;
		public static final int IDS_plugin_about_improve_confirm = 0x7f0a0070;
		public static final int IDS_plugin_about_privacy = 0x7f0a0071;
		public static final int IDS_plugin_about_foremu = 0x7f0a0072;
		public static final int IDS_plugin_about_vmall = 0x7f0a0073;
		public static final int IDS_plugin_about_service_centers = 0x7f0a0074;
		public static final int IDS_plugin_about_consumers = 0x7f0a0075;
		public static final int IDS_plugin_about_customer_service = 0x7f0a0076;
		public static final int IDS_plugin_about_call_guest = 0x7f0a0077;
		public static final int IDS_plugin_about_call_numeber_one = 0x7f0a0078;
		public static final int IDS_plugin_about_call_numeber_two = 0x7f0a0079;
		public static final int IDS_plugin_about_call_numeber_three = 0x7f0a007a;
		public static final int IDS_plugin_about_numeber_one = 0x7f0a007b;
		public static final int IDS_plugin_about_numeber_two = 0x7f0a007c;
		public static final int IDS_plugin_about_numeber_three = 0x7f0a007d;
		public static final int IDS_plugin_about_consumer_url = 0x7f0a007e;
		public static final int IDS_plugin_about_vmall_url = 0x7f0a007f;
		public static final int IDS_plugin_about_forum_url = 0x7f0a0080;
		public static final int IDS_plugin_about_app_url = 0x7f0a0081;
		public static final int IDS_plugin_about_privacy_policy_url = 0x7f0a0082;
		public static final int IDS_plugin_about_faqs_url = 0x7f0a0083;
		public static final int IDS_plugin_about_service_center_url = 0x7f0a0084;
		public static final int IDS_plugin_about_email_address = 0x7f0a0085;
		public static final int IDS_plugin_about_vertical_line = 0x7f0a0086;
		public static final int IDS_plugin_about_copyright = 0x7f0a0087;
		public static final int IDS_plugin_about_url = 0x7f0a0088;

		public static final int IDS_plugin_feedback_add_pic = 0x7f0a0089;
		public static final int IDS_plugin_feedback_sec_title = 0x7f0a008a;
		public static final int IDS_plugin_feedback_contact_phone_hint = 0x7f0a008b;
		public static final int IDS_plugin_feedback_auto_restart = 0x7f0a008c;
		public static final int IDS_plugin_feedback_screen_invalid = 0x7f0a008d;
		public static final int IDS_plugin_feedback_net_invalid = 0x7f0a008e;
		public static final int IDS_plugin_feedback_exit_exceptionally = 0x7f0a008f;
		public static final int IDS_plugin_feedback_exit_exceptionally_one_line = 0x7f0a0090;
		public static final int IDS_plugin_feedback_lose_data = 0x7f0a0091;
		public static final int IDS_plugin_feedback_no_sim = 0x7f0a0092;
		public static final int IDS_plugin_feedback_no_sim_one_line = 0x7f0a0093;
		public static final int IDS_plugin_feedback_other_questions = 0x7f0a0094;
		public static final int IDS_plugin_feedback_suggestions = 0x7f0a0095;
		public static final int IDS_plugin_feedback_call_invalid = 0x7f0a0096;
		public static final int IDS_plugin_feedback_call_invalid_one_line = 0x7f0a0097;
		public static final int IDS_plugin_feedback_exhaust_more = 0x7f0a0098;
		public static final int IDS_plugin_feedback_choose_Image = 0x7f0a0099;
		public static final int IDS_plugin_feedback_choose_saved_photos_album = 0x7f0a009a;
		public static final int IDS_plugin_feedback_choose_photo_library = 0x7f0a009b;
		public static final int IDS_plugin_feedback_url = 0x7f0a009c;

		public static final int IDS_plugin_guide_string_tx_1 = 0x7f0a0175;
		public static final int IDS_plugin_guide_string_tx_1_2 = 0x7f0a0176;
		public static final int IDS_plugin_guide_string_tx_2 = 0x7f0a0177;
		public static final int IDS_plugin_guide_string_tx_2_2 = 0x7f0a0178;
		public static final int IDS_plugin_guide_string_tx_3 = 0x7f0a0179;
		public static final int IDS_plugin_guide_string_tx_3_2 = 0x7f0a017a;
		public static final int IDS_plugin_guide_string_tx_4 = 0x7f0a017b;
		public static final int IDS_plugin_guide_string_tx_4_2 = 0x7f0a017c;
		public static final int IDS_plugin_guide_participate_hint = 0x7f0a017d;
		public static final int IDS_plugin_guide_start = 0x7f0a017e;

		public static final int IDS_plugin_battery_waln_smartsaving_on = 0x7f0a01d9;
		public static final int IDS_plugin_battery_waln_smartsaving_off = 0x7f0a01da;
		public static final int IDS_plugin_battery_power_low_notify = 0x7f0a01dc;
		public static final int IDS_plugin_battery_power_low = 0x7f0a01db;
		public static final int IDS_plugin_battery_eaco_on_success = 0x7f0a01d7;
		public static final int IDS_plugin_battery_eaco_off_success = 0x7f0a01d8;
		public static final int IDS_plugin_battery_charing = 0x7f0a01d3;
		public static final int IDS_plugin_battery_left = 0x7f0a01ce;
		public static final int IDS_plugin_battery_power_management = 0x7f0a01d1;
		public static final int IDS_plugin_battery_remain_times = 0x7f0a0223;
		public static final int IDS_plugin_battery_eaco_on_fail = 0x7f0a01d5;
		public static final int IDS_plugin_battery_eaco_off_fail = 0x7f0a01d6;
		public static final int IDS_plugin_battery_nonsupport_saving_mode = 0x7f0a01d4;
		public static final int IDS_plugin_battery_smart_saving = 0x7f0a01cf;
		public static final int IDS_plugin_battery_wlan_saving = 0x7f0a01d0;
		public static final int IDS_plugin_battery_wlan_saving_description = 0x7f0a01d2;

		public static final int IDS_plugin_phonebook_title = 0x7f0a030c;

		public static final int IDS_plugin_sdcard_title = 0x7f0a030d;

		public static final int IDS_plugin_settings_hour_numbers = 0x7f0a0172;
		public static final int IDS_plugin_settings_minute_numbers = 0x7f0a0173;
		public static final int IDS_plugin_settings_day_numbers = 0x7f0a0171;
		public static final int IDS_plugin_settings_dns_server = 0x7f0a0170;
		public static final int IDS_plugin_settings_internet_online = 0x7f0a016e;

		public static final int IDS_plugin_settings_2g_preferred = 0x7f0a0164;
		public static final int IDS_plugin_settings_3g_only = 0x7f0a0165;
		public static final int IDS_plugin_settings_2g_only = 0x7f0a0163;
		public static final int IDS_plugin_settings_forbidden = 0x7f0a0160;
		public static final int IDS_plugin_settings_no_network = 0x7f0a0162;
		public static final int IDS_plugin_settings_networksettings_search_hint = 0x7f0a0161;
		public static final int IDS_plugin_settings_externalipaddress = 0x7f0a016f;
		public static final int IDS_plugin_settings_3g_preferred = 0x7f0a0166;
		public static final int IDS_plugin_settings_4g_only = 0x7f0a0167;
		public static final int IDS_plugin_setting_label_only = 0x7f0a0168;
		public static final int IDS_plugin_setting_guide = 0x7f0a016a;
		public static final int IDS_plugin_settings_passwork_space_error = 0x7f0a00cc;
		public static final int IDS_plugin_settings_account_logout_success = 0x7f0a00c7;
		public static final int IDS_plugin_settings_account_message = 0x7f0a00c8;
		public static final int IDS_plugin_settings_account_setting = 0x7f0a00c9;
		public static final int IDS_plugin_settings_account_modify_password = 0x7f0a00ca;
		public static final int IDS_plugin_settings_account_logout = 0x7f0a00cb;
		public static final int IDS_plugin_settings_introduction = 0x7f0a00cf;
		public static final int IDS_plugin_settings_language = 0x7f0a00ce;

		public static final int IDS_plugin_settings_devicename = 0x7f0a00df;
		public static final int IDS_plugin_setting_wifi_name = 0x7f0a00de;
		public static final int IDS_plugin_settings_notification_title = 0x7f0a0147;
		public static final int IDS_plugin_settings_lansetting_connection_dhcp = 0x7f0a0159;
		public static final int IDS_plugin_settings_lansetting_dhcp_tips = 0x7f0a015a;
		public static final int IDS_plugin_settings_lansetting_connect_failed = 0x7f0a0143;
		public static final int IDS_plugin_settings_lansetting_connect_success = 0x7f0a0144;
		public static final int IDS_plugin_settings_lansetting_plugged_cable = 0x7f0a0146;
		public static final int IDS_plugin_settings_lansetting_diagnose_line_donw_tips = 0x7f0a0145;
		public static final int IDS_plugin_settings_lansetting_connect_user_tips = 0x7f0a0142;
		public static final int IDS_plugin_settings_lansetting_connect_user = 0x7f0a0141;
		public static final int IDS_plugin_settings_lansetting_connection_auto = 0x7f0a0140;
		public static final int IDS_plugin_settings_lansetting_remark = 0x7f0a013f;
		public static final int IDS_plugin_settings_lansetting_title = 0x7f0a013e;
		public static final int IDS_plugin_settings_notification = 0x7f0a00b5;
		public static final int IDS_plugin_settings_data_roaming_switch = 0x7f0a00b6;
		public static final int IDS_plugin_settings_apn = 0x7f0a00b7;
		public static final int IDS_plugin_settings_network_operators = 0x7f0a00b8;
		public static final int IDS_plugin_settings_network_operators_remark = 0x7f0a00b9;
		public static final int IDS_plugin_settings_data_flow_switch = 0x7f0a00b3;
		public static final int IDS_plugin_settings_data_connect = 0x7f0a00b2;
		public static final int IDS_plugin_settings_network_setting = 0x7f0a00ae;
		public static final int IDS_plugin_settings_availble_networks = 0x7f0a00bf;

		public static final int IDS_plugin_settings_device_information = 0x7f0a00c0;
		public static final int IDS_plugin_settings_pin = 0x7f0a00c1;
		public static final int IDS_plugin_settings_online_update = 0x7f0a00c3;
		public static final int IDS_plugin_settings_device_setting = 0x7f0a00c4;

		public static final int IDS_plugin_settings_hardware_version = 0x7f0a00e0;
		public static final int IDS_plugin_settings_mask = 0x7f0a00e4;
		public static final int IDS_plugin_settings_macaddress2 = 0x7f0a00e7;
		public static final int IDS_plugin_settings_macaddress1 = 0x7f0a00e8;
		public static final int IDS_plugin_settings_esn = 0x7f0a00e9;
		public static final int IDS_plugin_settings_meid = 0x7f0a00ea;
		public static final int IDS_plugin_settings_imsi = 0x7f0a00eb;
		public static final int IDS_plugin_settings_iccid = 0x7f0a00ec;
		public static final int IDS_plugin_settings_msisdn = 0x7f0a00ed;
		public static final int IDS_plugin_settings_information_unknow = 0x7f0a00ef;
		public static final int IDS_plugin_settings_information_reboot_fail = 0x7f0a011f;

		public static final int IDS_plugin_settings_imei = 0x7f0a00e5;
		public static final int IDS_plugin_settings_onlinetime = 0x7f0a00f3;
		public static final int IDS_plugin_settings_onlinetime_day = 0x7f0a00f4;
		public static final int IDS_plugin_settings_onlinetime_hour = 0x7f0a00f5;
		public static final int IDS_plugin_settings_onlinetime_minute = 0x7f0a00f6;
		public static final int IDS_plugin_settings_onlinetime_second = 0x7f0a00f7;
		public static final int IDS_plugin_settings_account_current_password = 0x7f0a00f8;
		public static final int IDS_plugin_settings_account_new_password = 0x7f0a00f9;
		public static final int IDS_plugin_settings_account_confirm_password = 0x7f0a00fa;
		public static final int IDS_plugin_settings_account_current_password_empty = 0x7f0a00fb;
		public static final int IDS_plugin_settings_account_new_password_empty = 0x7f0a00fc;
		public static final int IDS_plugin_settings_account_new_confirm_password_empty = 0x7f0a00fd;
		public static final int IDS_plugin_settings_account_wrong_password_empty = 0x7f0a00fe;
		public static final int IDS_plugin_settings_account_wrong_password_length_error = 0x7f0a0102;
		public static final int IDS_plugin_settings_account_wrong_password = 0x7f0a0100;
		public static final int IDS_plugin_settings_account_wrong_chinese_char = 0x7f0a0101;
		public static final int IDS_plugin_settings_account_wrong_msg = 0x7f0a00ff;
		public static final int IDS_plugin_settings_pin_pin_code_operation = 0x7f0a0104;
		public static final int IDS_plugin_settings_pin_save_pin_code = 0x7f0a0108;
		public static final int IDS_plugin_settings_pin_pin_code = 0x7f0a0106;
		public static final int IDS_plugin_settings_pin_current_pin_empty = 0x7f0a0109;
		public static final int IDS_plugin_settings_pin_pin_code_valid_type = 0x7f0a010a;
		public static final int IDS_plugin_settings_pin_new_pin_empty = 0x7f0a010b;
		public static final int IDS_plugin_settings_pin_pin_confirm_code_empty = 0x7f0a010c;
		public static final int IDS_plugin_settings_pin_puk_code = 0x7f0a010e;
		public static final int IDS_plugin_settings_pin_confirm_and_new_same = 0x7f0a010d;
		public static final int IDS_plugin_settings_pin_new_pin = 0x7f0a010f;
		public static final int IDS_plugin_settings_pin_confirm_pin = 0x7f0a0110;
		public static final int IDS_plugin_settings_pin_puk_code_empty = 0x7f0a0111;
		public static final int IDS_plugin_settings_pin_puk_valid_type = 0x7f0a0112;
		public static final int IDS_plugin_setting_pin_code_validate_failed = 0x7f0a0117;
		public static final int IDS_plugin_setting_puk_code_validate_failed = 0x7f0a0116;

		public static final int IDS_plugin_settings_account_password_invalidate = 0x7f0a0103;

		public static final int IDS_plugin_setting_remaining_times = 0x7f0a0115;
		public static final int IDS_plugin_setting_pinsetting_changepin = 0x7f0a0114;
		public static final int IDS_plugin_setting_pinsetting_locksimcard = 0x7f0a0113;
		public static final int IDS_plugin_setting_pin_unlock_failed_tip = 0x7f0a011a;
		public static final int IDS_plugin_setting_puk_error_tens_tip = 0x7f0a0118;

		public static final int IDS_plugin_setting_pin_get_status = 0x7f0a011d;

		public static final int IDS_plugin_setting_pin_check = 0x7f0a011e;

		public static final int IDS_plugin_setting_pin_unlock_success_tip = 0x7f0a0119;
		public static final int IDS_plugin_setting_pin_validation_success_tip = 0x7f0a0120;
		public static final int IDS_plugin_setting_enable_pin_validation_success_tip = 0x7f0a0121;
		public static final int IDS_plugin_setting_disable_pin_validation_success_tip = 0x7f0a0122;
		public static final int IDS_plugin_setting_enable_pin_validation_fail_tip = 0x7f0a0124;
		public static final int IDS_plugin_setting_disable_pin_validation_fail_tip = 0x7f0a0123;
		public static final int IDS_plugin_settings_lansetting_nameorpwd_failed = 0x7f0a016d;

		public static final int IDS_plugin_setting_puk_unlock_failed_tip = 0x7f0a0128;

		public static final int IDS_plugin_settings_pin_modify_success = 0x7f0a011b;
		public static final int IDS_plugin_settings_pin_modify_failed = 0x7f0a011c;

		public static final int IDS_plugin_setting_puk_unlock_success_tip = 0x7f0a0127;

		public static final int IDS_plugin_setting_qrcode_title = 0x7f0a0153;
		public static final int IDS_plugin_setting_qrcode_foot = 0x7f0a0154;
		public static final int IDS_plugin_setting_qrcode_connectnetwork = 0x7f0a0156;
		public static final int IDS_plugin_setting_qrcode_invalid_URL = 0x7f0a0157;
		public static final int IDS_plugin_setting_qrcode_wating = 0x7f0a0158;
		public static final int IDS_plugin_setting_qrcode_isconnected = 0x7f0a016c;
		public static final int IDS_plugin_settings_data_off_fail = 0x7f0a014f;
		public static final int IDS_plugin_settings_data_on_fail = 0x7f0a0150;
		public static final int IDS_plugin_settings_data_roaming_off_fail = 0x7f0a0151;
		public static final int IDS_plugin_settings_data_roaming_on_fail = 0x7f0a0152;
		public static final int IDS_plugin_setting_qrcode_camera_broken = 0x7f0a0155;
		public static final int IDS_plugin_settings_home_device_restart_success = 0x7f0a00c2;

		public static final int IDS_plugin_settings_operation_restart_wifi = 0x7f0a014a;
		public static final int IDS_plugin_settings_confirm_power_off = 0x7f0a0149;
		public static final int IDS_plugin_settings_nonsupport_power_off = 0x7f0a014b;
		public static final int IDS_plugin_settings_home_off_fail = 0x7f0a014c;
		public static final int IDS_plugin_settings_home_device_restart = 0x7f0a014d;
		public static final int IDS_plugin_settings_home_device_off = 0x7f0a014e;
		public static final int IDS_plugin_setting_sweep = 0x7f0a0274;

		public static final int IDS_plugin_settings_passwork_wpa_key_error = 0x7f0a00d6;
		public static final int IDS_plugin_settings_passwork_wep_key_error = 0x7f0a00d8;

		public static final int IDS_plugin_indiehome_title = 0x7f0a01e8;

		public static final int IDS_plugin_information_title = 0x7f0a030b;


		public static final int IDS_plugin_settings_account_management = 0x7f0a0243;
		public static final int IDS_plugin_network_apn_lte_authtype_title = 0x7f0a023d;
		public static final int IDS_plugin_network_pdp_lte_username = 0x7f0a023e;
		public static final int IDS_plugin_network_pdp_lte_password = 0x7f0a023f;
		public static final int IDS_plugin_network_pdp_input_error = 0x7f0a0240;
		public static final int IDS_plugin_network_pdp_edit_message = 0x7f0a0241;
		public static final int IDS_plugin_network_pdp_add_message = 0x7f0a0242;

		public static final int IDS_plugin_network_pdp_lte_apn = 0x7f0a023c;
		public static final int IDS_plugin_network_pdp_2g3g_apn = 0x7f0a0238;
		public static final int IDS_plugin_network_pdp_2g3g_authtype_title = 0x7f0a0239;
		public static final int IDS_plugin_network_pdp_2g3g_username = 0x7f0a023a;
		public static final int IDS_plugin_network_pdp_2g3g_password = 0x7f0a023b;

		public static final int IDS_plugin_offload_label_wlan = 0x7f0a0207;
		public static final int IDS_plugin_offload_lable_interntet_wlan = 0x7f0a0206;
		public static final int IDS_plugin_offload_label_scaning = 0x7f0a0208;
		public static final int IDS_plugin_offload_label_scan = 0x7f0a0209;
		public static final int IDS_plugin_offload_label_addwifi_network = 0x7f0a020a;
		public static final int IDS_plugin_offload_label_ssid = 0x7f0a020b;
		public static final int IDS_plugin_offload_label_security = 0x7f0a020c;
		public static final int IDS_plugin_offload_label_open = 0x7f0a020d;
		public static final int IDS_plugin_offload_label_wep = 0x7f0a020e;
		public static final int IDS_plugin_offload_label_wpa_wpa2_psk = 0x7f0a020f;
		public static final int IDS_plugin_offload_label_secure_mode = 0x7f0a0214;
		public static final int IDS_plugin_offload_connect = 0x7f0a0210;
		public static final int IDS_plugin_offload_cradle_message = 0x7f0a0211;
		public static final int IDS_plugin_offload_multip_ssid_message = 0x7f0a0212;
		public static final int IDS_plugin_offload_connected = 0x7f0a0213;
		public static final int IDS_plugin_offload_get_list_fail = 0x7f0a0222;

		public static final int IDS_plugin_offload_hint_wps_psk_valid_type = 0x7f0a0218;
		public static final int IDS_plugin_offload_hint_wps_psk_valid_char = 0x7f0a0219;
		public static final int IDS_plugin_offload_hint_wep_key_valid_type = 0x7f0a0217;
		public static final int IDS_plugin_offload_hint_64_or_128_bit_key = 0x7f0a0216;
		public static final int IDS_plugin_offload_wifi_connect = 0x7f0a021d;
		public static final int IDS_plugin_offload_wifi_single = 0x7f0a021e;
		public static final int IDS_plugin_offload_wifi_single_strong = 0x7f0a021f;
		public static final int IDS_plugin_offload_wifi_single_weak = 0x7f0a0221;
		public static final int IDS_plugin_offload_network_list = 0x7f0a021a;
		public static final int IDS_plugin_offload_other_network = 0x7f0a021b;
		public static final int IDS_plugin_offload_offload_disenable = 0x7f0a021c;
		public static final int IDS_plugin_offload_wifi_single_middle = 0x7f0a0220;
		public static final int IDS_plugin_offload_pass_input_cannot_begin_with_space = 0x7f0a0215;

		public static final int IDS_plugin_settings_classify = 0x7f0a00ee;
    }
}
