/*
 * Checks the DHCP, static IP and time screens reached from the router settings menu, using the
 * router and login inherited from SettingsScreens. A test opens a screen from a menu row or
 * directly. It then uses refuses to type each invalid row of values, tap apply and expect that
 * row's last element as the toast, with no request sent. It uses sends to tap, settle and look for
 * a fragment in the last request. The field id arrays fix the order in which each row's values are
 * typed. Each refusal row therefore holds one value per field, in that order, followed by the
 * expected toast.
 */
package com.renvavo.mifi.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvavo.mifi.views.SlipButtonView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import speedup.id.R;

/** The router menu, DHCP, static IP addresses and the router's time, against the router stand-in. */
public class RouterSettingsTest extends SettingsScreens {
	/**
	 * Order of the typed values: lease time, last octet of the range start, last octet of the
	 * range end, dns1, dns2.
	 */
	private static final int[] DHCP_FIELDS = { R.id.dhcp_lease_time, R.id.dhcp_ip_range_start_last,
			R.id.dhcp_ip_range_end_last, R.id.dhcp_dns1_ip, R.id.dhcp_dns2_ip };
	/**
	 * Six MAC pairs followed by four IP octets. numberFieldsTakeNumbers uses positions 6 to 9 as
	 * the IP octets.
	 */
	private static final int[] STATIC_IP_FIELDS = { R.id.mac_address_one, R.id.mac_address_two,
			R.id.mac_address_three, R.id.mac_address_four, R.id.mac_address_five, R.id.mac_address_six,
			R.id.ip_address_one, R.id.ip_address_two, R.id.ip_address_three, R.id.ip_address_four };
	/**
	 * Order of the typed values: year, month, day, hour, minute, second.
	 */
	private static final int[] TIME_FIELDS = { R.id.time_setting_data_year, R.id.time_setting_data_month,
			R.id.time_setting_data_day, R.id.time_setting_hour, R.id.time_setting_minute, R.id.time_setting_second };

	/**
	 * Opens a new menu on every call, clicks the row and returns the activity that the row
	 * started.
	 */
	private Activity openFromMenu(int row) throws Exception {
		RouterSettingsActivity menu = stand.open(RouterSettingsActivity.class);
		menu.findViewById(row).performClick();
		return follow(menu);
	}

	/**
	 * Counts exact matches over every request recorded so far. The list is not cleared here, so
	 * callers compare counts before and after.
	 */
	private int requests(String request) {
		return Collections.frequency(stand.router.requests(), request);
	}

	@Test
	public void dhcpShowsTheLanAndSavesChecked() throws Exception {
		Activity dhcp = openFromMenu(R.id.settings_dhcp_settings_linear);
		// The LAN address is read as a TextView. The range fields hold only the last octet, 100
		// and 200.
		assertEquals("192.168.1.1", ((TextView) dhcp.findViewById(R.id.dhcp_router_lan_ip)).getText().toString());
		assertEquals("100", text(dhcp, R.id.dhcp_ip_range_start_last));
		assertEquals("200", text(dhcp, R.id.dhcp_ip_range_end_last));
		assertEquals("86400", text(dhcp, R.id.dhcp_lease_time));
		assertEquals("8.8.8.8", text(dhcp, R.id.dhcp_dns1_ip));
		assertEquals("", text(dhcp, R.id.dhcp_dns2_ip));
		assertTrue(((SlipButtonView) dhcp.findViewById(R.id.rule_enable_switch)).getCheakState());
		assertTrue(((SlipButtonView) dhcp.findViewById(R.id.dns_configure_switch)).getCheakState());

		View apply = dhcp.findViewById(R.id.dhcp_setting_apply);
		// Example bounds from these rows: lease time 86399 is refused while 86400 is accepted
		// later, start or end 256 is refused, and an end equal to the start (100, 100) is refused.
		refuses(apply, DHCP_FIELDS,
				new String[] { "", "100", "200", "", "", "leaseTime can not be empty" },
				new String[] { "86399", "100", "200", "", "", "leaseTime must be bigger than 86400" },
				new String[] { "86400", "", "200", "", "", "start ip error" },
				new String[] { "86400", "256", "200", "", "", "start ip error" },
				new String[] { "86400", "100", "", "", "", "end ip error" },
				new String[] { "86400", "100", "256", "", "", "end ip error" },
				new String[] { "86400", "100", "100", "", "", "end must be bigger than start" },
				new String[] { "86400", "100", "200", "8.8.8", "", "dns1 ip error" },
				new String[] { "86400", "100", "200", "", "1.1.1.300", "dns2 ip error" });

		fill(apply, DHCP_FIELDS, "90000", "120", "220", "1.1.1.1", "");
		sends(apply, "POST lan <?xml version=\"1.0\" encoding=\"US-ASCII\"?><RGW><lan><ip>192.168.1.1</ip><dhcp>"
				+ "<status>1</status><start>192.168.1.120</start><end>192.168.1.220</end><lease_time>90000</lease_time>"
				+ "</dhcp><dns_enable>1</dns_enable><dns1>1.1.1.1</dns1><dns2>0</dns2></lan></RGW>",
				string(R.string.IDS_common_save_successfull));
		// The router stores the full address, while the screen keeps showing only the last octet.
		assertEquals("192.168.1.120", stand.router.value("lan", "start"));
		assertEquals("120", text(dhcp, R.id.dhcp_ip_range_start_last));

		dhcp.findViewById(R.id.dhcp_static_ip_setting).performClick();
		assertTrue(follow(dhcp) instanceof StaticIpRulesActivity);
	}

	@Test
	public void dhcpRangeIsSentInTheLanSubnet() throws Exception {
		stand.router.setValue("lan", "ip", "192.168.0.1");
		Activity dhcp = openFromMenu(R.id.settings_dhcp_settings_linear);
		View apply = dhcp.findViewById(R.id.dhcp_setting_apply);
		fill(apply, DHCP_FIELDS, "86400", "120", "220", "", "");
		sends(apply, "<start>192.168.0.120</start><end>192.168.0.220</end>", string(R.string.IDS_common_save_successfull));
	}

	@Test
	public void staticIpListAddsCheckedPairsAndDeletes() throws Exception {
		// Opened directly with an action string equal to the class name.
		Activity rules = stand.open(StaticIpRulesActivity.class,
				new Intent("com.renvavo.mifi.activity.settings.StaticIpRulesActivity"));
		// Each list row is a map with the keys "Mac" and "Ip".
		assertEquals("AA:BB:CC:DD:EE:01", row(rules, 0, "Mac"));
		assertEquals("192.168.1.50", row(rules, 0, "Ip"));

		// The "+" button in the title bar opens the add dialog. Its positive button is the save
		// under test.
		menu(rules, R.id.custom_title).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		View ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		refuses(ok, STATIC_IP_FIELDS,
				new String[] { "AA", "BB", "CC", "DD", "EE", "F", "192", "168", "1", "60", "mac address err" },
				new String[] { "AA", "BB", "CC", "DD", "EE", "02", "192", "168", "2", "60", "ip address err" },
				new String[] { "AA", "BB", "CC", "DD", "EE", "02", "192", "168", "1", "1", "ip address err" },
				new String[] { "AA", "BB", "CC", "DD", "EE", "02", "192", "168", "1", "255", "ip address err" },
				new String[] { "AA", "BB", "CC", "DD", "EE", "02", "192", "168", "1", "", "ip address err" });

		// The fields still hold the last refused row, with MAC ...:02 and an empty last octet.
		// Typing only that octet makes the row valid.
		fill(ok, new int[] { R.id.ip_address_four }, "60");
		// The request carries only the new pair at Item index 0, even though it lands as row 1
		// after the existing entry.
		sends(ok, "?><RGW><lan><Fixed_IP_list><Item index=\"0\"><mac>AA:BB:CC:DD:EE:02</mac><ip>192.168.1.60</ip>"
				+ "</Item></Fixed_IP_list></lan></RGW>", string(R.string.IDS_common_add_successfull));
		assertEquals("AA:BB:CC:DD:EE:01", row(rules, 0, "Mac"));
		assertEquals("192.168.1.60", row(rules, 1, "Ip"));

		// Deleting sends the MAC with a Delete attribute and leaves one row.
		deleteRow(rules, 1);
		assertTrue(lastRequest().contains("<Fixed_IP_list><Item><mac Delete=\"1\">AA:BB:CC:DD:EE:02</mac>"));
		assertEquals(string(R.string.IDS_common_delete_successfull), toast());
		assertEquals(1, rows(rules));
	}

	@Test
	public void timeShowsTheRouterClockAndSetsItChecked() throws Exception {
		// The fields show the router's clock. The switch is off and the hour field is enabled.
		Activity time = openFromMenu(R.id.settings_time_settings_linear);
		assertEquals("2026", text(time, R.id.time_setting_data_year));
		assertEquals("30", text(time, R.id.time_setting_minute));
		assertFalse(((SlipButtonView) time.findViewById(R.id.rule_enable_switch)).getCheakState());
		assertTrue(time.findViewById(R.id.time_setting_hour).isEnabled());
		assertEquals("(GMT+07:00) Bangkok, Hanoi, Jakarta",
				((Spinner) time.findViewById(R.id.time_zone_setting)).getSelectedItem());

		View apply = time.findViewById(R.id.time_setting_apply);
		// Refused dates and times: an empty month, month 13, 30 February in leap year 2024, 29
		// February in 2026, 31 April, day 0, hour 24, minute 60 and second -1.
		refuses(apply, TIME_FIELDS,
				new String[] { "2026", "", "1", "12", "0", "0", "can not be empty" },
				new String[] { "2026", "13", "1", "12", "0", "0", "month error" },
				new String[] { "2024", "2", "30", "12", "0", "0", "leapyear,month error" },
				new String[] { "2026", "2", "29", "12", "0", "0", "normalyear,month error" },
				new String[] { "2026", "4", "31", "12", "0", "0", "day range error" },
				new String[] { "2026", "8", "0", "12", "0", "0", "day range error" },
				new String[] { "2026", "8", "1", "24", "0", "0", "hour range error" },
				new String[] { "2026", "8", "1", "12", "60", "0", "minute range error" },
				new String[] { "2026", "8", "1", "12", "0", "-1", "second range error" });

		// Values are sent without zero padding, so month 9 is sent as 9, together with ntp_status
		// disable and ntp_action noaction.
		fill(apply, TIME_FIELDS, "2026", "9", "15", "8", "5", "6");
		sends(apply, "<time_setting><year>2026</year><month>9</month><day>15</day><hour>8</hour><minute>5</minute>"
				+ "<second>6</second><ntp_status>disable</ntp_status><ntp_action>noaction</ntp_action></time_setting>",
				string(R.string.IDS_common_settings_successfull));
		assertEquals("15", stand.router.value("time_setting", "day"));
	}

	@Test
	public void timeRefusesMonthZero() throws Exception {
		Activity time = openFromMenu(R.id.settings_time_settings_linear);
		refuses(time.findViewById(R.id.time_setting_apply), TIME_FIELDS,
				new String[] { "2026", "0", "1", "12", "0", "0", "month error" });
	}

	@Test
	public void numberFieldsTakeNumbers() throws Exception {
		Activity dhcp = openFromMenu(R.id.settings_dhcp_settings_linear);
		// Only the first three DHCP fields are checked: lease time, range start and range end.
		numbers(dhcp.getWindow().getDecorView(), Arrays.copyOf(DHCP_FIELDS, 3));
		dhcp.findViewById(R.id.dhcp_static_ip_setting).performClick();
		menu(follow(dhcp), R.id.custom_title).performClick();
		// Positions 6 to 9 are the IP octets. The MAC pair fields are not checked.
		numbers(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(),
				Arrays.copyOfRange(STATIC_IP_FIELDS, 6, 10));
		numbers(openFromMenu(R.id.settings_time_settings_linear).getWindow().getDecorView(), TIME_FIELDS);
	}

	/**
	 * Compares the exact input type, so a number field with an extra flag, such as signed, would
	 * fail.
	 */
	private static void numbers(View root, int[] fields) {
		for (int field : fields) {
			assertEquals(InputType.TYPE_CLASS_NUMBER, ((TextView) root.findViewById(field)).getInputType());
		}
	}

	@Test
	public void timeZoneIsSetAndPolledEveryTenSecondsWhileTheSyncRuns() throws Exception {
		Activity time = stand.open(TimeSettingActivity.class);
		((Spinner) time.findViewById(R.id.time_zone_setting)).setSelection(5);
		View apply = time.findViewById(R.id.time_zone_apply);
		apply.performClick();
		stand.settle();
		String set = "POST time_setting <?xml version=\"1.0\" encoding=\"US-ASCII\"?><RGW><ntp_setting>"
				+ "<ntp_timezone>+480</ntp_timezone><get_ntptime_start>1</get_ntptime_start><get_ntptime>1</get_ntptime>"
				+ "</ntp_setting></RGW>";
		// A single tap on apply results in this exact POST being recorded twice.
		assertEquals(2, requests(set));
		assertFalse(apply.isEnabled());
		assertEquals(View.VISIBLE, time.findViewById(R.id.time_zone_update_waiting).getVisibility());

		// While ntp_sync_flag is 3 the screen keeps polling, and apply stays disabled.
		stand.router.setValue("time_setting", "ntp_sync_flag", "3");
		int polls = requests("GET time_setting");
		// Each round checks that no read arrives after 9 seconds and that one arrives after the
		// tenth second. This holds for two rounds, which shows a 10-second period.
		for (int poll = 1; poll <= 2; poll++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
			stand.settle();
			assertEquals(polls + poll - 1, requests("GET time_setting"));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			stand.settle();
			assertEquals(polls + poll, requests("GET time_setting"));
			assertFalse(apply.isEnabled());
		}

		// Once the flag is 0, the next poll re-enables apply and hides the waiting view.
		stand.router.setValue("time_setting", "ntp_sync_flag", "0");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		stand.settle();
		assertTrue(apply.isEnabled());
		assertEquals(View.GONE, time.findViewById(R.id.time_zone_update_waiting).getVisibility());
		assertEquals("+480", stand.router.value("time_setting", "ntp_timezone"));
	}
}
