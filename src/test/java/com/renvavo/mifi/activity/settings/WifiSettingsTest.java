/*
 * Exercises the Wi-Fi screens opened from rows of WifiSettingsActivity: the basic SSID and
 * security screen, the advanced radio and auto-off screen, WPS push and PIN, and the MAC filter
 * lists. Each test logs in, opens a screen through NetworkSettingsTest.openRow and changes its
 * views. It then settles StandInRouter before reading stored values or the last request. Helpers
 * imported from NetworkSettingsTest select spinner positions, save, check toasts and advance time
 * with later. Timed behaviour, such as WPS status polling and the MAC list refresh, is driven by
 * later(seconds) followed by settle, so asserts made after that see the requests issued during
 * that time.
 */
package com.renvavo.mifi.activity.settings;

import static com.renvavo.mifi.activity.settings.NetworkSettingsTest.assertToast;
import static com.renvavo.mifi.activity.settings.NetworkSettingsTest.backAndConfirm;
import static com.renvavo.mifi.activity.settings.NetworkSettingsTest.lastRequest;
import static com.renvavo.mifi.activity.settings.NetworkSettingsTest.later;
import static com.renvavo.mifi.activity.settings.NetworkSettingsTest.openRow;
import static com.renvavo.mifi.activity.settings.NetworkSettingsTest.save;
import static com.renvavo.mifi.activity.settings.NetworkSettingsTest.select;
import static com.renvavo.mifi.activity.settings.NetworkSettingsTest.selected;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvavo.mifi.StandInRouter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import speedup.id.R;

/** Settings → Wi-Fi: basic, advanced, WPS and MAC filters against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WifiSettingsTest {
	/**
	 * Router section that holds the SSID, security mode, WPS status and WPS connect method.
	 */
	private static final String SECURITY = "uapxb_wlan_security_settings";
	/**
	 * Router section that holds the filter lists and the indexes to delete.
	 */
	private static final String MAC_FILTERS = "uapx_wlan_mac_filters";

	@Rule
	public StandInRouter stand = new StandInRouter();

	@Before
	public void login() {
		stand.login();
	}

	/**
	 * The row id chooses which screen WifiSettingsActivity starts. openRow returns that screen.
	 */
	private Activity open(int row) {
		return openRow(stand, WifiSettingsActivity.class, row);
	}

	/**
	 * Works through TextView, so EditText fields can be read with it as well.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/**
	 * Settles after every click, so the router has handled the screen's request before the test
	 * asserts.
	 */
	private void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		stand.settle();
	}

	@Test
	public void basicShowsAndSavesTheEncodedSsid() {
		Activity basic = open(R.id.settings_basic_settings_linear);
		assertEquals("Stand-in WiFi", text(basic, R.id.settings_quick_settings_ssid_edit));
		assertEquals(0, selected(basic, R.id.settings_quick_settings_broadcase_ssid_spinner));
		assertEquals(0, selected(basic, R.id.settings_quick_settings_security_mode_spinner));
		EditText password = (EditText) basic.findViewById(R.id.settings_quick_settings_password_edit);
		assertEquals("standin123", password.getText().toString());
		((CheckBox) basic.findViewById(R.id.settings_quick_settings_password_checkbox)).setChecked(true);
		assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());

		type(basic, R.id.settings_quick_settings_ssid_edit, "Home");
		// Position 1 is WPA2-PSK. The unchanged password is sent as its key.
		select(basic, R.id.settings_quick_settings_security_mode_spinner, 1);
		save(basic);
		stand.settle();
		// The router stores an encoded form of "Home" rather than the plain text.
		assertEquals("0048006F006D0065", stand.router.value(SECURITY, "ssid"));
		assertTrue(lastRequest(stand).contains("<mode>WPA2-PSK</mode><WPA2-PSK><key>standin123</key>"));
		assertToast(basic, R.string.IDS_settings_wifi_basic_settings_settings_successfull);
	}

	@Test
	public void basicRefusesBadSsidOrPasswordAndOpenNeedsNone() {
		Activity basic = open(R.id.settings_basic_settings_linear);
		int sent = stand.router.requests().size();
		// Each pair is an SSID and a password, and messages[i] is the toast for pair i: an empty
		// SSID, a non-ASCII SSID, the five-character password "short", and a non-ASCII password.
		String[][] refused = { { "", "standin123" }, { "家", "standin123" }, { "Home", "short" }, { "Home", "密码密码密码密码" } };
		int[] messages = { R.string.IDS_settings_wifi_basic_settings_ssid_is_null,
				R.string.IDS_settings_wifi_basic_settings_ssid_chinese_char_fail,
				R.string.IDS_settings_wifi_basic_settings_password_length_fail,
				R.string.IDS_settings_wifi_basic_settings_password_chinese_char_fail };
		for (int i = 0; i < refused.length; i++) {
			type(basic, R.id.settings_quick_settings_ssid_edit, refused[i][0]);
			type(basic, R.id.settings_quick_settings_password_edit, refused[i][1]);
			save(basic);
			assertToast(basic, messages[i]);
		}
		stand.settle();
		// No refused pair sent a request.
		assertEquals(sent, stand.router.requests().size());

		// Position 2 hides the password row and saves with an empty password. The router then
		// stores the mode None.
		select(basic, R.id.settings_quick_settings_security_mode_spinner, 2);
		assertEquals(View.GONE, basic.findViewById(R.id.settings_quick_settings_password_linear).getVisibility());
		type(basic, R.id.settings_quick_settings_password_edit, "");
		save(basic);
		stand.settle();
		assertEquals("None", stand.router.value(SECURITY, "mode"));
	}

	@Test
	public void advancedShowsAndSavesTheRadio() {
		Activity advanced = open(R.id.settings_advanced_selection_settings_linear);
		// The router's stored values appear as channel position 6 and max-clients position 9.
		assertEquals(0, selected(advanced, R.id.settings_wireless_advanced_status_spinner));
		assertEquals(6, selected(advanced, R.id.settings_wireless_advanced_channel_spinner));
		assertEquals(9, selected(advanced, R.id.settings_wireless_advanced_max_clients_spinner));
		// Status position 1 hides the channel row. Position 0 is selected again before the save.
		select(advanced, R.id.settings_wireless_advanced_status_spinner, 1);
		assertEquals(View.GONE, advanced.findViewById(R.id.settings_wireless_advanced_channel_liner).getVisibility());

		select(advanced, R.id.settings_wireless_advanced_status_spinner, 0);
		select(advanced, R.id.settings_wireless_advanced_mode_spinner, 1);
		select(advanced, R.id.settings_wireless_advanced_channel_spinner, 11);
		// Max-clients position 4 is stored as 5, while the channel at position 11 is stored as 11
		// and the mode and isolation at position 1 are stored as 1.
		select(advanced, R.id.settings_wireless_advanced_max_clients_spinner, 4);
		select(advanced, R.id.settings_wireless_advanced_switch_spinner, 1);
		click(advanced, R.id.settings_wireless_advanced_apply_btn);
		assertEquals("1", stand.router.value("uapxb_wlan_basic_settings", "net_mode"));
		assertEquals("11", stand.router.value("uapxb_wlan_basic_settings", "channel"));
		assertEquals("5", stand.router.value("uapxb_wlan_basic_settings", "max_clients"));
		assertEquals("1", stand.router.value("uapxb_wlan_basic_settings", "ap_isolate"));
		// After saving, the screen reads the basic settings again, so a GET is the last request.
		assertEquals("GET uapxb_wlan_basic_settings", lastRequest(stand));
		assertToast(advanced, R.string.IDS_common_settings_successfull);
	}

	@Test
	public void autoOffTakesTenToSixtyMinutes() {
		Activity advanced = open(R.id.settings_advanced_selection_settings_linear);
		CheckBox off = (CheckBox) advanced.findViewById(R.id.settings_wireless_advanced_wifi_auto_off_fuction_checkbox);
		assertTrue(off.isChecked());
		off.setChecked(false);
		assertEquals("20", text(advanced, R.id.settings_wireless_advanced_wifi_auto_off_interval_time_edit));
		int sent = stand.router.requests().size();
		// 9 and 61 fall outside 10 to 60, and "ten" is not a number. Each one gets the same toast
		// and sends nothing.
		for (String minutes : new String[] { "9", "61", "ten" }) {
			type(advanced, R.id.settings_wireless_advanced_wifi_auto_off_interval_time_edit, minutes);
			click(advanced, R.id.settings_wireless_advanced_wifi_auto_off_apply_btn);
			assertToast(advanced, R.string.IDS_settings_wireless_advanced_interval_time_input_error);
		}
		assertEquals(sent, stand.router.requests().size());

		// 10, the lower bound, is accepted and stays in the field.
		type(advanced, R.id.settings_wireless_advanced_wifi_auto_off_interval_time_edit, "10");
		click(advanced, R.id.settings_wireless_advanced_wifi_auto_off_apply_btn);
		assertEquals("10", stand.router.value("uapxb_wlan_basic_settings", "wifi_sleep_time"));
		assertEquals("10", text(advanced, R.id.settings_wireless_advanced_wifi_auto_off_interval_time_edit));
	}

	@Test
	public void wpsPushPollsUntilTheMatchSucceeds() {
		Activity wps = open(R.id.settings_wps_settings_linear);
		// The status is set to 1 before the push, and it stays 1 while polling continues. The push
		// stores connect_method 1 and shows a waiting dialog.
		stand.router.setValue(SECURITY, "wps_status", "1");
		click(wps, R.id.settings_wps_push_btn);
		assertEquals("1", stand.router.value(SECURITY, "connect_method"));
		Dialog waiting = ShadowDialog.getLatestDialog();
		assertTrue(waiting.isShowing());

		// Five seconds later the screen polls the security section. The dialog stays open while
		// the status is 1.
		later(5);
		stand.settle();
		assertEquals("GET " + SECURITY, lastRequest(stand));
		assertTrue(waiting.isShowing());
		// Status 2 makes the next poll close the dialog and show the success toast.
		stand.router.setValue(SECURITY, "wps_status", "2");
		later(5);
		stand.settle();
		assertFalse(waiting.isShowing());
		assertToast(wps, R.string.IDS_settings_wps_match_success);
		int sent = stand.router.requests().size();
		// Fifteen more seconds pass with no requests, so polling stopped after success.
		later(15);
		stand.settle();
		assertEquals(sent, stand.router.requests().size());
	}

	@Test
	public void wpsPinIsCheckedEveryEndIsToldAndBackCancels() {
		Activity wps = open(R.id.settings_wps_settings_linear);
		// 12345678 is refused on the screen and the request count stays at one. 12345670, which
		// differs only in the last digit, is accepted below.
		type(wps, R.id.settings_wps_pin_edit, "12345678");
		click(wps, R.id.settings_wps_register_btn);
		assertToast(wps, R.string.IDS_settings_wireless_wps_enter_pin_fail);
		assertEquals(1, stand.router.requests().size());

		// ends[i] is a wps_status value and messages[i] is its toast. Each ends the wait after one
		// 5-second poll and closes the dialog.
		String[] ends = { "3", "4", "5" };
		int[] messages = { R.string.IDS_settings_wps_match_failed, R.string.IDS_settings_wps_match_interrupt,
				R.string.IDS_settings_wps_check_failed };
		type(wps, R.id.settings_wps_pin_edit, "12345670");
		for (int i = 0; i < ends.length; i++) {
			stand.router.setValue(SECURITY, "wps_status", ends[i]);
			click(wps, R.id.settings_wps_register_btn);
			// Registering a PIN sends connect_method 2 together with the PIN.
			assertTrue(lastRequest(stand).contains("<connect_method>2</connect_method><wps_pin>12345670</wps_pin>"));
			later(5);
			stand.settle();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertToast(wps, messages[i]);
		}

		click(wps, R.id.settings_wps_push_btn);
		Dialog waiting = ShadowDialog.getLatestDialog();
		// Pressing back on the waiting dialog asks for confirmation. Confirming sends
		// connect_method 3 and closes the waiting dialog.
		AlertDialog ask = backAndConfirm(stand, waiting);
		assertEquals(wps.getString(R.string.IDS_settings_wps_dialog_match), shadowOf(ask).getMessage());
		assertTrue(lastRequest(stand).contains("<connect_method>3</connect_method>"));
		assertFalse(waiting.isShowing());
	}

	private static ListView list(Activity screen, int id) {
		ListView list = (ListView) screen.findViewById(id);
		// Laying out the ListView creates its child row views. Without this, getChildAt has no
		// rows to return. 800 pixels of height leaves room for row 7.
		list.layout(0, 0, 480, 800);
		return list;
	}

	/**
	 * Reads a row by its child index, which matches the list position here because the list is
	 * laid out from the top.
	 */
	private static String row(ListView list, int position) {
		return ((TextView) list.getChildAt(position).findViewById(R.id.multiple_title)).getText().toString();
	}

	/**
	 * Clicks the row's child view at that position with id 0, which ticks the row for deletion.
	 */
	private void tick(ListView list, int position) {
		list.performItemClick(list.getChildAt(position), position, 0);
	}

	private void addMac(Activity screen, String mac) {
		click(screen, R.id.settings_wireless_mac_filters_add_button);
		AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
		int[] fields = { R.id.add_mac1_edit, R.id.add_mac2_edit, R.id.add_mac3_edit, R.id.add_mac4_edit,
				R.id.add_mac5_edit, R.id.add_mac6_edit };
		// Expects six colon-separated pairs. A shorter address makes pairs[i] go out of bounds.
		String[] pairs = mac.split(":");
		for (int i = 0; i < fields.length; i++) {
			((EditText) add.findViewById(fields[i])).setText(pairs[i]);
		}
		add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		stand.settle();
	}

	@Test
	public void macFiltersShowTheListsAndAddAnAddress() {
		Activity filters = open(R.id.settings_wireless_mac_settings_linear);
		assertEquals(0, selected(filters, R.id.settings_wireless_mac_filters_enable_spinner));
		// Enable position 0 and mode position 1 show the deny list. Mode position 0 shows the
		// allow list, whose row 7 is read next.
		assertEquals(1, selected(filters, R.id.settings_wireless_mac_filters_mode_spinner));
		ListView deny = list(filters, R.id.settings_wireless_mac_filters_deny_list);
		assertEquals(View.VISIBLE, deny.getVisibility());
		assertEquals("AA:BB:CC:DD:EE:02", row(deny, 1));
		select(filters, R.id.settings_wireless_mac_filters_mode_spinner, 0);
		assertEquals("AA:BB:CC:DD:EE:17", row(list(filters, R.id.settings_wireless_mac_filters_allow_list), 7));
		select(filters, R.id.settings_wireless_mac_filters_mode_spinner, 1);

		addMac(filters, "aa:bb:cc:dd:ee:03");
		// With the deny list at mode 1, the add request carries enable 1, mode 2 and only the new
		// address, as Item index 1.
		assertTrue(lastRequest(stand).contains("<enable>1</enable><mode>2</mode><deny_list><Item index=\"1\"><mac>aa:bb:cc:dd:ee:03</mac></Item></deny_list>"));
		// Fifteen seconds later the screen reads the lists again. The new address appears at row 2
		// in lower case as typed, while the existing rows show upper case.
		later(15);
		stand.settle();
		assertEquals("GET " + MAC_FILTERS, lastRequest(stand));
		deny = list(filters, R.id.settings_wireless_mac_filters_deny_list);
		assertEquals("AA:BB:CC:DD:EE:01", row(deny, 0));
		assertEquals("aa:bb:cc:dd:ee:03", row(deny, 2));
	}

	@Test
	public void macFiltersRefuseBadDuplicateOrNinthAddress() {
		Activity filters = open(R.id.settings_wireless_mac_settings_linear);
		int sent = stand.router.requests().size();
		// 0g is not hex. ...:01 matches an existing deny entry despite the different case. The
		// allow list, which shows eight rows, refuses a ninth address.
		addMac(filters, "aa:bb:cc:dd:ee:0g");
		assertToast(filters, R.string.IDS_settings_wireless_mac_filters_toast_mac_invalid);
		addMac(filters, "aa:bb:cc:dd:ee:01");
		assertToast(filters, R.string.IDS_settings_wireless_mac_filters_toast_mac_isexist);
		select(filters, R.id.settings_wireless_mac_filters_mode_spinner, 0);
		addMac(filters, "aa:bb:cc:dd:ee:20");
		assertToast(filters, R.string.IDS_settings_wireless_mac_filters_toast_mac_maximum);
		assertEquals(sent, stand.router.requests().size());
	}

	@Test
	public void macFiltersDeleteOnlyTheRowsTickedNow() {
		Activity filters = open(R.id.settings_wireless_mac_settings_linear);
		ListView deny = list(filters, R.id.settings_wireless_mac_filters_deny_list);
		tick(deny, 0);
		click(filters, R.id.settings_wireless_mac_filters_delete_button);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		stand.settle();
		// Ticking row 0 and confirming stores the index list "0,".
		assertEquals("0,", stand.router.value(MAC_FILTERS, "deny_delete_index"));
		later(15);
		stand.settle();

		// After the refresh no row is ticked any more, so delete only shows a toast. Ticking row 1
		// then stores "1," and not "0,1,".
		click(filters, R.id.settings_wireless_mac_filters_delete_button);
		assertToast(filters, R.string.IDS_settings_wireless_mac_filters_dialog_delete_mac_toast1);
		deny = list(filters, R.id.settings_wireless_mac_filters_deny_list);
		tick(deny, 1);
		click(filters, R.id.settings_wireless_mac_filters_delete_button);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		stand.settle();
		assertEquals("1,", stand.router.value(MAC_FILTERS, "deny_delete_index"));
	}

	@Test
	public void macFilterModeIsAppliedWithTheWhitelistWarning() {
		Activity filters = open(R.id.settings_wireless_mac_settings_linear);
		click(filters, R.id.settings_wireless_mac_filters_apply_button);
		// Applying the initial deny mode sends enable 1 and mode 2.
		assertTrue(lastRequest(stand).contains("<enable>1</enable><mode>2</mode>"));

		// Choosing the allow list shows a warning. Confirming it while the phone reports no MAC
		// sends enable 0 and mode 1.
		select(filters, R.id.settings_wireless_mac_filters_mode_spinner, 0);
		click(filters, R.id.settings_wireless_mac_filters_apply_button);
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(filters.getString(R.string.IDS_settings_wireless_mac_filters_dialog_choose_whitelist_mesasge),
				shadowOf(warning).getMessage());
		warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		stand.settle();
		assertTrue(lastRequest(stand).contains("<enable>0</enable><mode>1</mode>"));

		// Once the phone reports a MAC address, the same apply sends enable 1 and mode 1.
		WifiInfo phone = ShadowWifiInfo.newInstance();
		shadowOf(phone).setMacAddress("aa:bb:cc:dd:ee:10");
		shadowOf((WifiManager) filters.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(phone);
		click(filters, R.id.settings_wireless_mac_filters_apply_button);
		assertTrue(lastRequest(stand).contains("<enable>1</enable><mode>1</mode>"));

		// Enable position 1 hides the mode row, and the request then carries only enable 0.
		select(filters, R.id.settings_wireless_mac_filters_enable_spinner, 1);
		assertEquals(View.GONE, filters.findViewById(R.id.settings_wireless_mac_filters_mode_liner).getVisibility());
		click(filters, R.id.settings_wireless_mac_filters_apply_button);
		assertTrue(lastRequest(stand).endsWith("<wlan_mac_filters><enable>0</enable></wlan_mac_filters></RGW>"));
	}
}
