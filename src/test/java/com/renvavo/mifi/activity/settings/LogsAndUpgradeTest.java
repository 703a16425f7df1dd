/*
 * Robolectric tests for the two access-log screens reached from the Logs menu and for the software
 * upgrade screen, using DeviceSettingsTest's static helpers for navigation, confirmations and
 * toasts. Log tests read rows built by each list's adapter, delete an entry through a confirmation
 * dialog and check the exact POST body. The upgrade test starts an UpgradeServerStandIn, gives the
 * screen its address through a system property, and moves the main looper's clock to step through
 * the screen's timed polling and restart.
 */
package com.renvavo.mifi.activity.settings;

import static com.renvavo.mifi.activity.settings.DeviceSettingsTest.confirm;
import static com.renvavo.mifi.activity.settings.DeviceSettingsTest.follow;
import static com.renvavo.mifi.activity.settings.DeviceSettingsTest.fromSettings;
import static com.renvavo.mifi.activity.settings.DeviceSettingsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvavo.mifi.StandInRouter;
import com.renvavo.mifi.cache.MCCache;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import speedup.id.R;
import standin.UpgradeServerStandIn;

/** The Logs menu's two log screens and the software upgrade, against the router and upgrade stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LogsAndUpgradeTest {
	/**
	 * Every POST body these screens send starts with this XML declaration.
	 */
	private static final String DECLARATION = "<?xml version=\"1.0\" encoding=\"US-ASCII\"?>";

	@Rule
	public StandInRouter stand = new StandInRouter();

	@Before
	public void login() {
		stand.login();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Taps the delete icon of a row of the list and confirms; returns the request sent. */
	private String deleteRow(ListView list, int position) {
		// Adapter positions count header views, so the data position is shifted by
		// getHeaderViewsCount(); getView with a null convertView builds a fresh row whose delete
		// icon has its listener attached.
		View row = list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
		row.findViewById(R.id.delete_log_image).performClick();
		// Clearing after the icon tap and before confirming makes get(0) the request that the
		// confirmation itself sends.
		stand.router.requests().clear();
		confirm(stand);
		return stand.router.requests().get(0);
	}

	/** Opens a log screen from the Logs menu and returns its list, which shows the two seeded entries. */
	private ListView logList(int row, Class<? extends Activity> screen, int list) {
		LogsSettingsActivity logs = fromSettings(stand, R.id.settings_logs_settings_linear, LogsSettingsActivity.class);
		logs.findViewById(row).performClick();
		ListView view = (ListView) follow(stand, logs, screen).findViewById(list);
		// Header rows are excluded from the count, leaving the two entries in the router's log
		// data.
		assertEquals(2, view.getAdapter().getCount() - view.getHeaderViewsCount());
		return view;
	}

	@Test
	public void networkAccessLogsListDeleteAndRefreshEveryMinute() {
		ListView list = logList(R.id.settings_access_logs_settings_linear, NetworkAccessLogsActivity.class,
				R.id.access_logs_list);
		View row = list.getAdapter().getView(1 + list.getHeaderViewsCount(), null, list);
		assertEquals("ims", text(row, R.id.pdpname_tv));
		// The start time is shown as date and time on two lines.
		assertEquals("2026/08/01\n09:05:00", text(row, R.id.starttime_tv));
		assertEquals("2001:db8::7", text(row, R.id.ipv6_tv));
		assertEquals("Last login: 2026/08/01 09:30:00", text(list.getRootView(), R.id.last_login_time_tv));

		// The entry at position 1 is deleted by sending 1 in delete_index.
		assertEquals("POST detailed_log " + DECLARATION + "<RGW><detailed_log><delete_index>1</delete_index></detailed_log></RGW>",
				deleteRow(list, 1));
		assertEquals(list.getContext().getString(R.string.delete_access_log_success), toast());

		// The screen refreshes on a 60-second timer: after 59 s nothing has been requested, and
		// one more second brings exactly one GET detailed_log; clearing first keeps the delete
		// traffic out of the count.
		stand.router.requests().clear();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		stand.settle();
		assertTrue(stand.router.requests().isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		stand.settle();
		assertEquals("[GET detailed_log]", stand.router.requests().toString());
	}

	@Test
	public void aLogTimeInAnotherFormIsShownAsItIs() {
		stand.router.setValue("detailed_log", "start_time", "2026-08-01T08:00");
		ListView list = logList(R.id.settings_access_logs_settings_linear, NetworkAccessLogsActivity.class,
				R.id.access_logs_list);
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		// A start time not in the form the screen reformats is displayed unchanged.
		assertEquals("2026-08-01T08:00", text(row, R.id.starttime_tv));
	}

	@Test
	public void wifiClientAccessLogsListAndDelete() {
		ListView list = logList(R.id.settings_wifi_client_access_logs_settings_linear, WiFiClientAccessLogsActivity.class,
				R.id.wifi_access_logs_list);
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("AA:BB:CC:00:00:01", text(row, R.id.mac_address_tv));
		assertEquals("2026/08/01\n08:10:00", text(row, R.id.conn_time_tv));
		assertEquals("2026/08/01\n08:40:00", text(row, R.id.disconn_time_tv));

		// The Wi-Fi client log deletes by connection-time index, through delete_con_time_index.
		assertEquals("POST detailed_log " + DECLARATION
				+ "<RGW><detailed_log><delete_con_time_index>0</delete_con_time_index></detailed_log></RGW>", deleteRow(list, 0));
		assertEquals(list.getContext().getString(R.string.delete_access_log_success), toast());
	}

	private SoftwareUpgradeActivity upgradeScreen() {
		// The screen is opened three times in one test with different server and router states, so
		// cached data is cleared before each opening.
		MCCache.clearData();
		SoftwareUpgradeActivity screen = fromSettings(stand, R.id.settings_software_upgrade_settings_linear,
				SoftwareUpgradeActivity.class);
		// Blocks until the status text is non-empty, which is when the version check has finished.
		StandInRouter.waitFor(() -> text(screen.getWindow().getDecorView(), R.id.current_software_status_tv).length() > 0);
		return screen;
	}

	@Test
	public void softwareUpgradeFindsANewerVersionSendsItAndRestartsTheRouter() throws Exception {
		UpgradeServerStandIn server = new UpgradeServerStandIn(0, new File("stubs/upgrade/versions.txt"));
		// The server reads its list from the versions file; its address reaches the screen only
		// through this property, which the finally block clears.
		System.setProperty(SoftwareUpgradeActivity.SERVER_PROPERTY, server.address());
		try {
			SoftwareUpgradeActivity screen = upgradeScreen();
			View window = screen.getWindow().getDecorView();
			// The router reports 1.0.0 and the server lists a newer version, so the status says a
			// new version was found.
			assertTrue(text(window, R.id.current_software_version_tv).endsWith("\n1.0.0"));
			assertTrue(text(window, R.id.current_software_date_tv).endsWith("\n2026-08-01"));
			assertEquals(screen.getString(R.string.discover_new_version), text(window, R.id.current_software_status_tv));

			stand.router.requests().clear();
			screen.findViewById(R.id.btn_upgrade).performClick();
			stand.settle();
			// The upgrade posts ota_upgrade with the download URL of the newer image.
			assertTrue(stand.router.requests().get(0).startsWith("POST ota_upgrade " + DECLARATION
					+ "<RGW><ota_upgrade><ota_url>http://updates.example.net/mifi/MIFI_V1.2.0.bin</ota_url>"));
			// "9" is an upgrade still running: the screen asks again 5 s later.
			stand.router.setValue("ota_upgrade", "ota_download_result", "9");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			stand.settle();
			assertEquals("GET ota_upgrade", stand.router.requests().get(1));
			// Result 1 ends the polling: the success toast appears and the screen finishes.
			stand.router.setValue("ota_upgrade", "ota_download_result", "1");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			stand.settle();
			assertEquals("GET ota_upgrade", stand.router.requests().get(2));
			assertEquals(screen.getString(R.string.update_success_and_reboot), toast());
			assertTrue(screen.isFinishing());
			// Three seconds after success, GET reset is sent, the same request as the restart row
			// in DeviceSettingsTest.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			stand.settle();
			assertEquals("GET reset", stand.router.requests().get(3));

			// Once the router reports the newest version, the status says the software is current
			// and the upgrade button is hidden.
			stand.router.setValue("status1", "version_num", "1.2.0");
			screen = upgradeScreen();
			assertEquals(screen.getString(R.string.software_version_status),
					text(screen.getWindow().getDecorView(), R.id.current_software_status_tv));
			assertEquals(View.GONE, screen.findViewById(R.id.btn_upgrade).getVisibility());

			// With the version server gone, the check says it failed, not that the software is current.
			server.stop();
			screen = upgradeScreen();
			assertEquals(screen.getString(R.string.load_data_failure),
					text(screen.getWindow().getDecorView(), R.id.current_software_status_tv));
		} finally {
			// Clearing the property and stopping the server here also runs when an assertion
			// fails, so other tests never see this server's address.
			System.clearProperty(SoftwareUpgradeActivity.SERVER_PROPERTY);
			server.stop();
		}
	}
}
