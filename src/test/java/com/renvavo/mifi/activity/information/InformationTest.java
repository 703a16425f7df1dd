/*
 * Tests the information menu and its three screens under Robolectric against the StandInRouter,
 * with a session set before each test. Device information loads status1 on opening and shows each
 * field as a "label\nvalue" row. Statistics shows formatted volumes and can reset them. Traffic
 * settings loads statistics, and sends one request for each spinner change or confirmed popup
 * dialog. Requests are cleared and stand.settle() or stand.click() is called around each action,
 * so requests().get(0) and lastRequest() point at the request that action caused. Bad input in the
 * dialogs is expected to produce a toast and no request.
 */
package com.renvavo.mifi.activity.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvavo.mifi.StandInRouter;
import com.renvavo.mifi.activity.StartAndLoginTest;
import com.renvavo.mifi.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;

import speedup.id.R;

/** The information menu and its three screens, as home opens them, against the router stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {
	@Rule
	public StandInRouter stand = new StandInRouter();

	@Before
	public void login() {
		stand.login();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Compares the text of the latest toast with the given string resource.
	 */
	private static void assertToast(Activity screen, int id) {
		assertEquals(screen.getString(id), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuRowsOpenTheThreeScreens() {
		// The rows and screens arrays are parallel: clicking the row at index i must start the
		// screen at index i.
		InfomactionActivity menu = stand.open(InfomactionActivity.class);
		int[] rows = {R.id.IDS_information_device_information_linear, R.id.IDS_information_statistics_linear,
				R.id.IDS_information_traffic_settings_linear};
		Class<?>[] screens = {DeviceInformationActivity.class, StatisticsActivity.class, TrafficSettingsActivity.class};
		for (int i = 0; i < rows.length; i++) {
			menu.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void homeStatisticsButtonOpensTheMenuAndDeviceInformation() {
		Activity home = StartAndLoginTest.openHome(stand);
		home.findViewById(R.id.statistics_circle_btn).performClick();
		Activity menu = stand.next(home);
		menu.findViewById(R.id.IDS_information_device_information_linear).performClick();
		Activity info = stand.next(menu);
		assertEquals("Stand-in MiFi", value(info, R.id.devinfo_device_name_tv));
		assertEquals("860000000000001", value(info, R.id.devinfo_imei_tv));
	}

	@Test
	public void deviceInformationShowsStatus1AndRsrpBySysMode() {
		DeviceInformationActivity info = stand.open(DeviceInformationActivity.class);
		// Opening the screen sends GET status1 as its latest request.
		assertEquals("GET status1", stand.lastRequest());
		// Values and ids are parallel arrays; each expected value is the part of the row after its
		// newline.
		String[] values = {"Stand-in MiFi", "1.0.0", "HW-1", "860000000000001", "510100000000001", "0811000001",
				"10.64.1.2", "10", "Stand-in WiFi", "192.168.1.1", "02:00:00:00:00:01", "-45dBm"};
		int[] ids = {R.id.devinfo_device_name_tv, R.id.devinfo_software_version_tv, R.id.devinfo_hardware_version_tv,
				R.id.devinfo_imei_tv, R.id.devinfo_imsi_tv, R.id.devinfo_msisdn_tv, R.id.devinfo_wan_ip_address_tv,
				R.id.devinfo_maxnum_tv, R.id.devinfo_ssid_tv, R.id.devinfo_ip_address_tv,
				R.id.devinfo_mac_address_tv, R.id.devinfo_rsrp_tv};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(values[i], value(info, ids[i]));
		}
		// A successful load also ends with the success toast.
		assertToast(info, R.string.dev_info_load_data_success);

		// GSM leaves the RSRP row as it was; a mode other than GSM, WCDMA and LTE shows -141dBm.
		stand.router.setValue("status1", "sys_mode", "3");
		// A new screen is opened after each change, so the new sys_mode is read when it loads.
		assertEquals("Unknown", value(stand.open(DeviceInformationActivity.class), R.id.devinfo_rsrp_tv));
		stand.router.setValue("status1", "sys_mode", "0");
		assertEquals("-141dBm", value(stand.open(DeviceInformationActivity.class), R.id.devinfo_rsrp_tv));
	}

	/** The value line of a "label\nvalue" row. */
	private static String value(Activity info, int id) {
		String row = text(info, id);
		// If the row has no newline, indexOf gives -1 and the whole text is returned.
		return row.substring(row.indexOf('\n') + 1);
	}

	@Test
	public void statisticsShowsFormattedVolumesAndClears() {
		StatisticsActivity stats = stand.open(StatisticsActivity.class);
		assertEquals("1.00MB", text(stats, R.id.download_curent_volume_tv));
		assertEquals("3.00GB", text(stats, R.id.download_total_volume_tv));
		assertEquals("512.00KB", text(stats, R.id.upload_curent_volume_tv));
		assertEquals("1.00GB", text(stats, R.id.upload_total_volume_tv));
		// The current total is download plus upload: 1.00MB + 512.00KB = 1.50MB; the overall total
		// is 3.00GB + 1.00GB = 4.00GB.
		assertEquals("1.50MB", text(stats, R.id.total_curent_volume_tv));
		assertEquals("4.00GB", text(stats, R.id.total_total_volume_tv));

		stand.click(stats.findViewById(R.id.btn_clear_statistics));
		// Clearing posts a statistics document with reset set to 1 under WanStatistics.
		assertTrue(stand.lastRequest().contains("POST statistics <?xml version=\"1.0\" encoding=\"US-ASCII\"?><RGW><statistics>"
				+ "<WanStatistics><reset>1</reset></WanStatistics></statistics></RGW>"));
		// The totals read 0B after the reset, without reopening the screen.
		assertEquals("0B", text(stats, R.id.download_total_volume_tv));
		assertEquals("0B", text(stats, R.id.total_total_volume_tv));
		assertToast(stats, R.string.clear_statistics_success);
	}

	@Test
	public void sizesAreFormattedIn1024Steps() {
		assertEquals("0B", Utils.formatDataTraffic(0));
		// 1023 is still below one KB, so it stays in whole bytes with no decimals.
		assertEquals("1023B", Utils.formatDataTraffic(1023));
		assertEquals("1.00KB", Utils.formatDataTraffic(1024));
		// 1048575 is one byte short of 1048576 and is still shown as 1.00MB, because the quotient
		// is rounded to two decimals.
		assertEquals("1.00MB", Utils.formatDataTraffic(1048575));
		// 1610612736 is 1.5 * 1024^3, and 2199023255552 on the next line is 2 * 1024^4.
		assertEquals("1.50GB", Utils.formatDataTraffic(1610612736L));
		assertEquals("2.00TB", Utils.formatDataTraffic(2199023255552L));
	}

	@Test
	public void trafficSettingsLoadsAndSetsModeAndDisconnect() {
		TrafficSettingsActivity traffic = stand.open(TrafficSettingsActivity.class);
		assertEquals("GET statistics", stand.lastRequest());
		// The loaded control mode selects position 1, and in that mode the period limit row stays
		// hidden.
		assertEquals(1, ((Spinner) traffic.findViewById(R.id.control_mode_spinner)).getSelectedItemPosition());
		assertEquals("10.00GB", text(traffic, R.id.month_limit_tv));
		assertEquals(View.GONE, traffic.findViewById(R.id.traffic_period_limit_layout).getVisibility());

		stand.router.requests().clear();
		((Spinner) traffic.findViewById(R.id.control_mode_spinner)).setSelection(2);
		stand.settle();
		// Choosing position 2 sends set_mang_method with the same value 2, and the period limit
		// and period range rows appear.
		assertTrue(stand.router.requests().get(0).contains("<set_action>set_mang_method</set_action>"
				+ "<stat_mang_method>2</stat_mang_method>"));
		assertEquals(View.VISIBLE, traffic.findViewById(R.id.traffic_period_limit_layout).getVisibility());
		assertEquals("5.00GB", text(traffic, R.id.period_limit_tv));
		assertEquals("2026/01/01 -- 2026/12/31", text(traffic, R.id.period_time_range_tv));

		stand.router.requests().clear();
		((Spinner) traffic.findViewById(R.id.disconnect_network_spinner)).setSelection(1);
		stand.settle();
		// Disconnect position 1 sends set_dis_at_upper with the value 1 and confirms it with a
		// toast.
		assertTrue(stand.router.requests().get(0).contains("<set_action>set_dis_at_upper</set_action>"
				+ "<dis_value_at_upper>1</dis_value_at_upper>"));
		assertToast(traffic, R.string.set_data_success);
	}

	private static View dialog(TrafficSettingsActivity traffic, int button) {
		traffic.findViewById(button).performClick();
		// Clicking the button opens a popup, and the dialog's fields are read from the popup
		// window's content view.
		return traffic.mPopupWindow.getContentView();
	}

	@Test
	public void limitDialogRefusesBadValuesAndSetsBytes() {
		TrafficSettingsActivity traffic = stand.open(TrafficSettingsActivity.class);
		View dialog = dialog(traffic, R.id.btn_month_limit);
		EditText value = (EditText) dialog.findViewById(R.id.month_or_period_limit_et);
		// Empty, fractional, negative and zero limits all get the same toast, and none of them
		// sends a request.
		for (String bad : new String[] {"", "1.5", "-3", "0"}) {
			value.setText(bad);
			stand.click(dialog.findViewById(R.id.btn_ok01));
			assertToast(traffic, R.string.traffic_invalid_limit_msg);
		}
		assertTrue(stand.router.requests().isEmpty());

		value.setText("5");
		((Spinner) dialog.findViewById(R.id.unit_spinner)).setSelection(2);
		stand.click(dialog.findViewById(R.id.btn_ok01));
		// 5 with unit position 2 is sent as 5 * 1024^3 = 5368709120 bytes, so position 2 is GB;
		// the label then reads 5.00GB.
		assertTrue(stand.router.requests().get(0).contains("<set_action>set_upper_range_value</set_action>"
				+ "<upper_value_month>5368709120</upper_value_month>"));
		assertEquals("5.00GB", text(traffic, R.id.month_limit_tv));

		dialog = dialog(traffic, R.id.btn_period_limit);
		((EditText) dialog.findViewById(R.id.month_or_period_limit_et)).setText("300");
		((Spinner) dialog.findViewById(R.id.unit_spinner)).setSelection(1);
		stand.click(dialog.findViewById(R.id.btn_ok01));
		// 300 with unit position 1 is sent as 300 * 1024^2 = 314572800 bytes, so position 1 is MB.
		assertTrue(stand.router.requests().get(0).contains("<upper_value_period>314572800</upper_value_period>"));
	}

	@Test
	public void periodDialogRefusesBadDatesAndRangesThenSetsIt() {
		TrafficSettingsActivity traffic = stand.open(TrafficSettingsActivity.class);
		View dialog = dialog(traffic, R.id.btn_period_time_range);
		EditText start = (EditText) dialog.findViewById(R.id.start_time_et);
		EditText end = (EditText) dialog.findViewById(R.id.end_time_et);
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		// 366 days on either side of now gives a range that always covers the current day,
		// whenever the test runs.
		String lastYear = day.format(System.currentTimeMillis() - 366L * 86400000);
		String nextYear = day.format(System.currentTimeMillis() + 366L * 86400000);
		// Each row holds a start, an end and the name of the expected toast string: a missing or
		// impossible day, an end before or equal to the start, and a range that lies wholly in the
		// past.
		String[][] refused = {
				{"", nextYear, "traffic_invalid_date_msg"},
				{lastYear, "2026-02-30", "traffic_invalid_date_msg"},
				{nextYear, lastYear, "traffic_invalid_date_msg02"},
				{lastYear, lastYear, "traffic_invalid_date_msg02"},
				{"2000-01-01", "2000-12-31", "traffic_invalid_date_msg03"}};
		for (String[] range : refused) {
			start.setText(range[0]);
			end.setText(range[1]);
			stand.click(dialog.findViewById(R.id.btn_ok02));
			// The table holds resource names, so each one is turned into its string id at run
			// time.
			int id = traffic.getResources().getIdentifier(range[2], "string", traffic.getPackageName());
			assertToast(traffic, id);
		}
		assertTrue(stand.router.requests().isEmpty());

		start.setText(lastYear);
		end.setText(nextYear);
		stand.click(dialog.findViewById(R.id.btn_ok02));
		// The accepted range is sent with its dashes replaced by commas and is then shown with
		// slashes.
		assertTrue(stand.router.requests().get(0).contains("<set_action>set_stat_period</set_action><period_start_date>"
				+ lastYear.replace("-", ",") + "</period_start_date><period_end_date>" + nextYear.replace("-", ",")
				+ "</period_end_date>"));
		assertEquals(lastYear.replace("-", "/") + " -- " + nextYear.replace("-", "/"),
				text(traffic, R.id.period_time_range_tv));
	}
}
