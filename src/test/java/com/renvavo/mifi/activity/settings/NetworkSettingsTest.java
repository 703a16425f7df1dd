/*
 * Robolectric tests for the Network and Wi-Fi settings menus and the dial-up, network selection,
 * APN and manual network screens. The static helpers open a menu row, press the title save button,
 * read and pick spinner entries, read the last recorded request, and move the main looper's clock
 * by whole seconds. Timed behaviour such as the manual scan's polling, timeout and cancelling is
 * tested by moving that clock forward instead of waiting. Each check pairs the screen's state and
 * toast with the values stored on the router or the body of the last request.
 */
package com.renvavo.mifi.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.renvavo.mifi.StandInRouter;
import com.renvavo.mifi.views.CustomTitle;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import speedup.id.R;

/**
 * Settings → Network and Wi-Fi menus, and the Network screens: dial-up, network selection, manual
 * network and APN against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
// the manual scan's 300 s window reads System.currentTimeMillis, which follows the looper's clock
// only in instrumented classes
@Config(instrumentedPackages = "com.renvavo.mifi.activity.settings")
public class NetworkSettingsTest {
	@Rule
	public StandInRouter stand = new StandInRouter();

	@Before
	public void login() {
		// Every test starts logged in, so screens read router data when opened.
		stand.login();
	}

	/** Opens a settings menu, taps one of its rows, and opens the screen the row starts. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T openRow(StandInRouter stand, Class<? extends Activity> menu, int row) {
		Activity screen = stand.open(menu);
		screen.findViewById(row).performClick();
		// Unlike DeviceSettingsTest.follow, the class is not checked here, so a wrong screen shows
		// up only later, as a ClassCastException or a failed assertion.
		return (T) stand.next(screen);
	}

	static void save(Activity screen) {
		((CustomTitle) screen.findViewById(R.id.custom_title)).getMenuBtn().performClick();
	}

	static String lastRequest(StandInRouter stand) {
		List<String> requests = stand.router.requests();
		// Fails with an exception when no request has been recorded.
		return requests.get(requests.size() - 1);
	}

	static void assertToast(Activity screen, int text) {
		assertEquals(screen.getString(text), ShadowToast.getTextOfLatestToast());
	}

	static int selected(Activity screen, int spinner) {
		return ((Spinner) screen.findViewById(spinner)).getSelectedItemPosition();
	}

	/** Picks a spinner entry and lets the spinner tell its listener. */
	static void select(Activity screen, int spinner, int position) {
		((Spinner) screen.findViewById(spinner)).setSelection(position);
		// Idling runs the queued selection callback, so the screen's listener sees the pick before
		// the caller saves.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void later(int seconds) {
		// Advances the main looper's clock by the given seconds, running every timer due within
		// that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Back on a waiting dialog, then OK on the question it asks. */
	static AlertDialog backAndConfirm(StandInRouter stand, Dialog waiting) {
		// Only the ACTION_UP of Back is sent; the question it raises is read as the latest
		// AlertDialog and answered with OK, then settled so any resulting request is recorded.
		waiting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		stand.settle();
		return ask;
	}

	private Activity open(int row) {
		return openRow(stand, NetworkSettingsActivity.class, row);
	}

	@Test
	public void networkAndWifiMenuRowsOpenTheirScreens() {
		// Each entry is a menu class, a row id on that menu, and the screen class the row must
		// start.
		Object[][] rows = {
				{ NetworkSettingsActivity.class, R.id.settings_dial_up_settings_linear, DialUpSettingsActivity.class },
				{ NetworkSettingsActivity.class, R.id.settings_network_selection_settings_linear, NetworkSelectionActivity.class },
				{ NetworkSettingsActivity.class, R.id.settings_manual_network_settings_linear, ManualNetworkActivity.class },
				{ NetworkSettingsActivity.class, R.id.settings_apn_settings_linear, ApnSettingsActivity.class },
				{ WifiSettingsActivity.class, R.id.settings_basic_settings_linear, WifiBasicSettingsActivity.class },
				{ WifiSettingsActivity.class, R.id.settings_advanced_selection_settings_linear, WirelessAdvancedSettingsActivity.class },
				{ WifiSettingsActivity.class, R.id.settings_wps_settings_linear, WPSSettingsActivity.class },
				{ WifiSettingsActivity.class, R.id.settings_wireless_mac_settings_linear, WirelessMACFiltersActivity.class } };
		for (Object[] row : rows) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> menu = (Class<? extends Activity>) row[0];
			assertEquals(row[2], openRow(stand, menu, (Integer) row[1]).getClass());
		}
	}

	/** Opens a row's screen, checks its spinner's entry, picks another and saves it. */
	private Activity saveSpinner(int row, int spinner, int shown, int picked) {
		Activity screen = open(row);
		assertEquals(shown, selected(screen, spinner));
		select(screen, spinner, picked);
		save(screen);
		stand.settle();
		// The spinner must still show the pick after the save has settled.
		assertEquals(picked, selected(screen, spinner));
		assertToast(screen, R.string.IDS_common_settings_successfull);
		return screen;
	}

	@Test
	public void dialUpShowsAndSavesModeAndRoaming() {
		Activity dialUp = open(R.id.settings_dial_up_settings_linear);
		CheckBox roaming = (CheckBox) dialUp.findViewById(R.id.settings_dial_up_settings_data_roaming_checkbox);
		// The dial-up screen opens with connection mode 0 and roaming checked, from the router's
		// wan values.
		assertEquals(0, selected(dialUp, R.id.settings_dial_up_settings_connection_mode_spinner));
		assertTrue(roaming.isChecked());

		select(dialUp, R.id.settings_dial_up_settings_connection_mode_spinner, 1);
		roaming.setChecked(false);
		save(dialUp);
		stand.settle();
		assertTrue(lastRequest(stand).startsWith("POST wan"));
		// Mode position 1 is stored as connect_mode 1, and the unchecked roaming box as
		// Roaming_disable_auto_dial 1, the reverse of the checkbox.
		assertEquals("1", stand.router.value("wan", "connect_mode"));
		assertEquals("1", stand.router.value("wan", "Roaming_disable_auto_dial"));
		assertToast(dialUp, R.string.IDS_common_settings_successfull);

		// With the router stopped, the same save ends with the failure toast.
		stand.router.stop();
		save(dialUp);
		stand.settle();
		assertToast(dialUp, R.string.IDS_common_settings_failure);
	}

	@Test
	public void networkSelectionSendsEqualModes() {
		// The spinner shows position 2; picking position 0 stores 2 in both NW_mode and
		// prefer_mode, so position and stored value differ.
		saveSpinner(R.id.settings_network_selection_settings_linear, R.id.settings_network_preferred_mode_spinner, 2, 0);
		assertEquals("2", stand.router.value("wan", "NW_mode"));
		assertEquals("2", stand.router.value("wan", "prefer_mode"));
	}

	@Test
	public void apnShowsAndSavesAutoApn() {
		// Picking entry 1 of the APN spinner stores auto_apn 0.
		saveSpinner(R.id.settings_apn_settings_linear, R.id.settings_apn_spinner, 0, 1);
		assertEquals("0", stand.router.value("wan", "auto_apn"));
	}

	@Test
	public void manualNetworkScansListsAndApplies() {
		Activity manual = open(R.id.settings_manual_network_settings_linear);
		Spinner networks = (Spinner) manual.findViewById(R.id.settings_manual_network_selectable_network_spinner);
		// The router's list gives the entries before Auto, which is last; entry 1 is selected on
		// opening.
		assertEquals(3, networks.getCount());
		assertEquals("Stand-in Net 4G(LTE)", networks.getItemAtPosition(0));
		assertEquals("Auto", networks.getItemAtPosition(2));
		assertEquals(1, networks.getSelectedItemPosition());

		manual.findViewById(R.id.settings_manual_network_scan_button).performClick();
		stand.settle();
		// A scan posts search_network 1 and shows a waiting dialog; 15 s later a GET wan returns
		// results, closes the dialog and shows the success toast.
		assertTrue(lastRequest(stand).contains("<search_network>1</search_network>"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		later(15);
		stand.settle();
		assertEquals("GET wan", lastRequest(stand));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertToast(manual, R.string.IDS_settings_manual_network_scan_success);

		networks.setSelection(0);
		manual.findViewById(R.id.settings_manual_network_apply_button).performClick();
		stand.settle();
		// Applying entry 0 stores the network's network_param on the router and sends
		// network_param_action 1.
		assertEquals("Stand-in Net%7%51010", stand.router.value("wan", "network_param"));
		assertTrue(lastRequest(stand).contains("<network_param_action>1</network_param_action>"));
		assertToast(manual, R.string.IDS_common_settings_successfull);
	}

	@Test
	public void manualNetworkShowsTheAppliedNetwork() {
		Activity manual = open(R.id.settings_manual_network_settings_linear);
		Spinner networks = (Spinner) manual.findViewById(R.id.settings_manual_network_selectable_network_spinner);
		// the second apply of the same network is compared with the first one's reply
		for (String action : new String[] { "1", "0" }) {
			// The first apply sends action 1 and the second, of the same network, sends 0; entry 0
			// stays selected both times.
			networks.setSelection(0);
			stand.click(manual.findViewById(R.id.settings_manual_network_apply_button));
			assertTrue(lastRequest(stand).contains("<network_param_action>" + action + "</network_param_action>"));
			assertEquals(0, networks.getSelectedItemPosition());
		}
	}

	@Test
	public void manualScanPollsUntilTimeoutAndBackCancels() {
		stand.router.setValue("wan", "mannual_network_list", "");
		Activity manual = open(R.id.settings_manual_network_settings_linear);
		Spinner networks = (Spinner) manual.findViewById(R.id.settings_manual_network_selectable_network_spinner);
		// With an empty network list the spinner holds one entry.
		assertEquals(1, networks.getCount());

		manual.findViewById(R.id.settings_manual_network_scan_button).performClick();
		stand.settle();
		Dialog waiting = ShadowDialog.getLatestDialog();
		int before = stand.router.requests().size();
		later(299);
		stand.settle();
		// Polls come every 15 s, so 299 s hold 19 of them (19 × 15 = 285) and the dialog is still
		// up; the 300 s mark ends the scan with the timeout toast.
		assertEquals(19, stand.router.requests().size() - before);
		assertTrue(waiting.isShowing());
		later(1);
		assertFalse(waiting.isShowing());
		assertToast(manual, R.string.IDS_settings_manual_network_scan_timeout);

		manual.findViewById(R.id.settings_manual_network_scan_button).performClick();
		stand.settle();
		// The question asked on Back during a new scan is the cancel-scan message, and OK answers
		// it with the cancel toast.
		AlertDialog ask = backAndConfirm(stand, waiting);
		assertEquals(manual.getString(R.string.IDS_settings_manual_scan_dialog_mesage), shadowOf(ask).getMessage());
		assertToast(manual, R.string.IDS_settings_manual_network_scan_cancel);
		before = stand.router.requests().size();
		later(60);
		stand.settle();
		// After cancelling, no further polls are sent in the next 60 s.
		assertEquals(before, stand.router.requests().size());
	}
}
