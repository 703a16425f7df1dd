/*
 * Drives the home and settings screens in Robolectric against the test router that the
 * StandInRouter rule starts for each test. Each test logs in through the API or opens a screen
 * directly, then clicks views and asserts on shown text, drawables, started intents and the values
 * the router has stored. Requests run on background threads and answer on the main looper, so
 * every check comes after waitFor or settle. The helpers find a tile on any pager page, name the
 * screen an activity started, and accept alert dialogs.
 */
package com.renvavo.mifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvavo.mifi.StandInRouter;
import com.renvavo.mifi.activity.information.InfomactionActivity;
import com.renvavo.mifi.activity.phonebook.PhoneBookActivity;
import com.renvavo.mifi.activity.settings.DeviceSettingsActivity;
import com.renvavo.mifi.activity.settings.DsPasswordActivity;
import com.renvavo.mifi.activity.settings.FirewallSettingsActivity;
import com.renvavo.mifi.activity.settings.LogsSettingsActivity;
import com.renvavo.mifi.activity.settings.NetworkSettingsActivity;
import com.renvavo.mifi.activity.settings.RouterSettingsActivity;
import com.renvavo.mifi.activity.settings.SoftwareUpgradeActivity;
import com.renvavo.mifi.activity.settings.WifiBasicSettingsActivity;
import com.renvavo.mifi.activity.settings.WifiSettingsActivity;
import com.renvavo.mifi.activity.sms.SmsActivity;
import com.renvavo.mifi.activity.webdav.WebDavActivity;
import com.renvavo.mifi.activity.webdav.WebDavShareActivity;
import com.renvavo.mifi.views.CustomTitle;
import com.renvavo.mifi.views.DeviceTextImageButton;
import com.renvavo.mifi.views.MainMessageView;
import com.renvavo.mifi.views.ModuleView;
import com.renvavo.mifi.views.SlipButtonView;
import com.renvavo.sharefile.ShareContentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import speedup.id.R;

/** The home screen, its tiles and title bar, quick settings, the settings menu and the Wi-Fi users. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * The rule starts a fresh router and clears the app's cache before each test, and stops the
	 * router afterwards, so values one test changes never reach the next.
	 */
	@Rule
	public StandInRouter stand = new StandInRouter();

	/** The home after login, once both its replies (status1, statistics) are shown. */
	private MainActivity home() {
		stand.login();
		MainActivity home = StartAndLoginTest.openHome(stand);
		// The operator comes from the status1 reply and the traffic from the statistics reply, so
		// waiting on one field from each covers both replies.
		StandInRouter.waitFor(() -> text(home, R.id.operator).length() > 0 && text(home, R.id.traffic_wan_rx).length() > 0);
		return home;
	}

	/** The home tile with that tag, from whichever page of the pager holds it. */
	static ModuleView tile(MainActivity home, int tag) {
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_fragment_bottom_viewPager);
		// ViewPager keeps only pages near the current one attached, so each page is made current
		// and the looper idled before it is searched; the tag number serves as the view id.
		for (int page = 0; page < pager.getAdapter().getCount(); page++) {
			pager.setCurrentItem(page, false);
			shadowOf(Looper.getMainLooper()).idle();
			View tile = pager.findViewById(tag);
			if (tile != null) {
				return (ModuleView) tile;
			}
		}
		throw new AssertionError("no tile " + tag);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String started(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so each call sees the next start
		// in order; with nothing started, screenOf gets null and the helper fails.
		return StandInRouter.screenOf(shadowOf(activity).getNextStartedActivity()).getName();
	}

	/** Taps the positive button of the latest alert dialog after checking its message. */
	private void confirm(Activity activity, int message) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Checking the message makes sure the button tapped belongs to the expected dialog and not
		// to an earlier one.
		assertEquals(activity.getString(message), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the request sent by the positive button, and its reply, finish before the caller
		// asserts.
		stand.settle();
	}

	private String lastRequest() {
		List<String> requests = stand.router.requests();
		return requests.get(requests.size() - 1);
	}

	@Test
	public void homeShowsTheRouterStatusAndRefreshesIt() {
		MainActivity home = home();
		CustomTitle title = (CustomTitle) home.findViewById(R.id.custom_title);
		assertEquals("Stand-in MiFi", StartAndLoginTest.title(home));
		// Only the DeviceTextImageButton children are checked, and each one must show the count 2.
		for (int i = 0; i < title.getChildCount(); i++) {
			if (title.getChildAt(i) instanceof DeviceTextImageButton) {
				assertEquals(2, ((DeviceTextImageButton) title.getChildAt(i)).getmNum());
			}
		}
		assertEquals("", text(home, R.id.sim_card_status));
		ImageView signal = (ImageView) home.findViewById(R.id.signal_strength);
		assertEquals(R.drawable.signal_5_3, shadowOf(signal.getDrawable()).getCreatedFromResId());
		assertEquals(" ", text(home, R.id.roaming));
		assertEquals("Stand-in Net", text(home, R.id.operator));
		assertEquals("4G", text(home, R.id.standard));
		assertEquals(80, (int) ReflectionHelpers.getField(title.getBattryStates(), "miProgress"));
		ModuleView inbox = tile(home, 4);
		// The inbox tile carries a MainMessageView badge as its extra view, showing the unread SMS
		// count.
		assertEquals(3, ((MainMessageView) inbox.getView()).getmNum());
		// addOtherView adds the badge to the tile's icon frame, which already holds the icon, so
		// the frame's first child is the icon.
		ViewGroup icon = (ViewGroup) inbox.getView().getParent();
		assertTrue(((ImageView) icon.getChildAt(0)).getDrawable() != null);
		assertEquals("2.00GB", text(home, R.id.traffic_wan_rx));
		assertEquals("10.00GB", text(home, R.id.traffic_wan_tx));
		// 2 GB of 10 GB: 20 % of the gauge's 270 degrees
		assertEquals(54, (int) ReflectionHelpers.getField(home.findViewById(R.id.statistics_circle_btn), "miProgress"));

		// Changing the router's values and then running the main looper 15 seconds ahead fires the
		// home's periodic refresh. 5368709120 bytes is 5 × 1073741824, which is shown as "5.00GB".
		stand.router.setValue("status1", "device_name", "Renamed MiFi");
		stand.router.setValue("statistics", "total_used_month", "5368709120");
		ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
		stand.settle();
		assertEquals("Renamed MiFi", StartAndLoginTest.title(home));
		assertEquals("5.00GB", text(home, R.id.traffic_wan_rx));
	}

	@Test
	public void quotaDialogSetsTheMonthlyLimitAndRefusesZeroOrText() {
		MainActivity home = home();
		home.findViewById(R.id.btnSetQuota).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText input = (EditText) dialog.findViewById(R.id.edit_quota);
		// The dialog opens with the current monthly limit in GB: "10.0" for the router's 10 GB.
		assertEquals("10.0", input.getText().toString());
		// The request count is taken before the refused inputs, so the later check proves that
		// neither "0" nor "five" sent anything.
		int sent = stand.router.requests().size();
		for (String refused : new String[] { "0", "five" }) {
			input.setText(refused);
			dialog.findViewById(R.id.btn_set_quota).performClick();
			assertEquals(home.getString(R.string.traffic_invalid_limit_msg), ShadowToast.getTextOfLatestToast());
		}
		stand.settle();
		assertEquals(sent, stand.router.requests().size());
		assertTrue(dialog.isShowing());

		// A limit of 5 GB is sent as 5 × 1073741824 = 5368709120 bytes.
		input.setText("5");
		dialog.findViewById(R.id.btn_set_quota).performClick();
		stand.settle();
		assertFalse(dialog.isShowing());
		assertEquals("5368709120", stand.router.value("statistics", "upper_value_month"));
		assertEquals("1", stand.router.value("statistics", "stat_mang_method"));
		assertEquals(home.getString(R.string.set_data_success), ShadowToast.getTextOfLatestToast());

		// a reply that is no statistics document says why instead of failing
		stand.router.stop();
		home.findViewById(R.id.btnSetQuota).performClick();
		dialog = ShadowDialog.getLatestDialog();
		// The dialog reopens with the 5 GB just saved, even with the router stopped.
		assertEquals("5.0", ((EditText) dialog.findViewById(R.id.edit_quota)).getText().toString());
		dialog.findViewById(R.id.btn_set_quota).performClick();
		// The failure arrives asynchronously, so the test polls until the hint view exists before
		// reading its network error text.
		StandInRouter.waitFor(() -> home.findViewById(R.id.hint_text) != null);
		assertEquals(home.getString(R.string.IDS_common_login_network_error), text(home, R.id.hint_text));
	}

	@Test
	public void tilesOpenTheirScreens() {
		MainActivity home = home();
		// Tags are tile ids. Tags 2, 10 and 12 are tested separately because they leave the app,
		// and tags 8 and 11 are not clicked in this class.
		int[] tags = { 1, 3, 4, 5, 6, 7, 9 };
		Class<?>[] screens = { QuickSettingsActivity.class, ScanActivityCapture.class, SmsActivity.class,
				PhoneBookActivity.class, WebDavActivity.class, WebDavShareActivity.class, ShareContentActivity.class };
		for (int i = 0; i < tags.length; i++) {
			tile(home, tags[i]).performClick();
			// started() consumes each intent, so every loop pass reads only the intent from its
			// own click.
			assertEquals(screens[i].getName(), started(home));
		}

		// Telkomsel: the IMSI's PLMN 51010 maps to the operator's page; an unknown PLMN opens nothing
		tile(home, 2).performClick();
		// Tile 2 first sends a wan request, so the test settles before reading the started intent.
		stand.settle();
		Intent page = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://www.telkomsel.com", page.getDataString());
		// With an IMSI that matches no known network, the wan request is still sent (checked
		// below), but no page is started.
		stand.router.setValue("wan", "IMSI", "999990000000001");
		tile(home, 2).performClick();
		stand.settle();
		assertTrue(stand.router.requests().contains("GET wan"));
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void otherAppTilesOpenTheAppOrItsStorePage() {
		MainActivity home = home();
		// With checkActivities on, starting an intent that nothing resolves fails. So before the
		// first click, the test registers a store activity that handles market: links.
		shadowOf(home.getApplication()).checkActivities(true);
		ShadowPackageManager packages = shadowOf(home.getPackageManager());
		ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
		packages.addActivityIfNotPresent(store);
		IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
		market.addCategory(Intent.CATEGORY_DEFAULT);
		market.addDataScheme("market");
		packages.addIntentFilterForActivity(store, market);

		// With only the store present, the tile opens the other app's page in the store.
		tile(home, 10).performClick();
		assertEquals("market://details?id=com.telkom.indihome.external",
				shadowOf(home).getNextStartedActivity().getDataString());
		ComponentName indiHome = new ComponentName("com.telkom.indihome.external",
				"com.telkom.indihome.external.Activity.SplashScreen");
		packages.addActivityIfNotPresent(indiHome);
		// the host resolves even an explicit intent by the activity's filters
		packages.addIntentFilterForActivity(indiHome, new IntentFilter(Intent.ACTION_VIEW));
		tile(home, 10).performClick();
		assertEquals(indiHome, shadowOf(home).getNextStartedActivity().getComponent());

		tile(home, 12).performClick();
		assertEquals("market://details?id=com.telkomsel.telkomselcm",
				shadowOf(home).getNextStartedActivity().getDataString());
		ComponentName telkomsel = new ComponentName("com.telkomsel.telkomselcm", "com.telkomsel.telkomselcm.Main");
		packages.addActivityIfNotPresent(telkomsel);
		// Unlike tile 10's app, this one gets a launcher filter as well as a VIEW filter before
		// the tile is expected to open it directly.
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(telkomsel, launcher);
		packages.addIntentFilterForActivity(telkomsel, new IntentFilter(Intent.ACTION_VIEW));
		tile(home, 12).performClick();
		assertEquals(telkomsel, shadowOf(home).getNextStartedActivity().getComponent());
	}

	@Test
	public void titleBarOpensSettingsDevicesAndStatistics() {
		MainActivity home = home();
		CustomTitle title = (CustomTitle) home.findViewById(R.id.custom_title);
		int children = title.getChildCount();
		// Calling initCustomTitle again must not add a second set of buttons: the child count
		// stays the same.
		title.initCustomTitle();
		assertEquals(children, title.getChildCount());
		// The title bar's buttons are found by the plain ids 3 and 4, not by resource ids.
		title.findViewById(3).performClick();
		assertEquals(SettingsActivity.class.getName(), started(home));
		title.findViewById(4).performClick();
		assertEquals(WifiUserManagerActivity.class.getName(), started(home));
		home.findViewById(R.id.statistics_circle_btn).performClick();
		assertEquals(InfomactionActivity.class.getName(), started(home));
	}

	@Test
	public void backOnHomeAsksThenExits() {
		MainActivity home = home();
		// Back does not finish at once; the home finishes only after the exit dialog is accepted.
		home.onBackPressed();
		confirm(home, R.string.IDS_common_back_to_exit);
		assertTrue(home.isFinishing());
	}

	@Test
	public void settingsMenuOpensItsSevenScreens() {
		// The menu is opened without a login, and only the screens its rows start are checked.
		SettingsActivity settings = stand.open(SettingsActivity.class);
		int[] rows = { R.id.settings_network_settings_linear, R.id.settings_wifi_settings_linear,
				R.id.settings_device_settings_linear, R.id.settings_firewall_settings_linear,
				R.id.settings_router_settings_linear, R.id.settings_logs_settings_linear,
				R.id.settings_software_upgrade_settings_linear };
		Class<?>[] screens = { NetworkSettingsActivity.class, WifiSettingsActivity.class,
				DeviceSettingsActivity.class, FirewallSettingsActivity.class, RouterSettingsActivity.class,
				LogsSettingsActivity.class, SoftwareUpgradeActivity.class };
		for (int i = 0; i < rows.length; i++) {
			settings.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), started(settings));
		}
		// Title button 1 closes the menu screen.
		settings.findViewById(R.id.custom_title).findViewById(1).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void quickSettingsSwitchesDataRestartsAndClearsStatistics() {
		stand.login();
		QuickSettingsActivity quick = stand.open(QuickSettingsActivity.class);
		SlipButtonView data = (SlipButtonView) quick.findViewById(R.id.data_flow_switch);
		// The switch starts off and is set from the router's reply, so the test waits until it
		// shows on before tapping it.
		StandInRouter.waitFor(data::getCheakState);
		data.performClick();
		stand.settle();
		// Each tap sends the new state: off stores "disabled" and on stores "cellular" in the
		// router's wan values.
		assertEquals("disabled", stand.router.value("wan", "connect_disconnect"));
		assertFalse(data.getCheakState());
		data.performClick();
		stand.settle();
		assertEquals("cellular", stand.router.value("wan", "connect_disconnect"));

		quick.findViewById(R.id.restart_setting).performClick();
		confirm(quick, R.string.IDS_plugin_settings_system_hint_reboot);
		assertEquals("GET reset", lastRequest());
		assertEquals(quick.getString(R.string.IDS_common_settings_successfull), ShadowToast.getTextOfLatestToast());

		quick.findViewById(R.id.clear_data_linearlayout).performClick();
		confirm(quick, R.string.quick_settings_clear_data_dialog_message);
		// Both checks read the same last request: a statistics POST whose body carries reset 1.
		assertTrue(lastRequest().contains("POST statistics") && lastRequest().contains("<reset>1</reset>"));
		assertEquals(quick.getString(R.string.clear_statistics_success), ShadowToast.getTextOfLatestToast());

		quick.findViewById(R.id.settings_basic_settings_linear).performClick();
		assertEquals(WifiBasicSettingsActivity.class.getName(), started(quick));
		quick.findViewById(R.id.settings_account_settings_linear).performClick();
		assertEquals(DsPasswordActivity.class.getName(), started(quick));
	}

	@Test
	public void wifiUsersListTheDevicesAndMyDeviceIsRenamed() {
		stand.login();
		// Opened by its action string, so screenOf resolves the screen through the manifest as the
		// system would.
		WifiUserManagerActivity users = stand.open(WifiUserManagerActivity.class,
				new Intent("com.renvavo.mifi.activity.WifiUserManagerActivity"));
		// The lists are read only after the screen's waiting dialog has closed.
		StandInRouter.waitFor(() -> !users.mWaitingDialog.isShowing());
		View mine = users.findViewById(R.id.myDevice);
		ViewGroup others = (ViewGroup) users.findViewById(R.id.friends_device);
		assertEquals("My phone", text(users, R.id.device_name));
		assertEquals("192.168.1.100", text(users, R.id.device_connected_ip));
		assertEquals("01:05", text(users, R.id.device_connected_time));
		assertEquals(1, others.getChildCount());
		assertEquals("02:1A:2B:3C:4D:5E", ((TextView) others.getChildAt(0).findViewById(R.id.device_name)).getText().toString());
		// a connection time with no "n unit" parts shows nothing
		assertEquals("", ((TextView) others.getChildAt(0).findViewById(R.id.device_connected_time)).getText().toString());

		// The my-device section starts collapsed, and each header click toggles its own section,
		// so two clicks show and then hide the other devices.
		assertEquals(View.GONE, mine.getVisibility());
		users.findViewById(R.id.data_my_decice_layout).performClick();
		users.findViewById(R.id.data_friends_device_layout).performClick();
		assertEquals(View.VISIBLE, mine.getVisibility());
		assertEquals(View.VISIBLE, others.getVisibility());
		users.findViewById(R.id.data_friends_device_layout).performClick();
		assertEquals(View.GONE, others.getVisibility());

		// Clearing the log before running the looper 15 seconds ahead makes the first logged
		// request the screen's periodic device list refresh.
		stand.router.requests().clear();
		ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
		stand.settle();
		assertEquals("GET device_management", stand.router.requests().get(0));

		// Tapping another device starts nothing; only my device opens the details screen.
		others.getChildAt(0).performClick();
		assertNull(shadowOf(users).getNextStartedActivity());
		mine.performClick();
		Intent details = shadowOf(users).getNextStartedActivity();
		assertEquals(DeviceDetailsActivity.class.getName(), details.getComponent().getClassName());

		// my device's details: name, IP, MAC and the phone's Wi-Fi; a new name is saved encoded
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		// The SSID is given in quotes, as WifiInfo reports it, and the details screen shows it
		// without them.
		shadowOf(wifi).setSSID("\"Stand-in MiFi\"");
		shadowOf((WifiManager) users.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		DeviceDetailsActivity device = stand.open(DeviceDetailsActivity.class, details);
		assertEquals("My phone", text(device, R.id.device_details_edit_name));
		assertEquals("192.168.1.100", text(device, R.id.device_details_ip));
		assertEquals("02:00:00:00:00:00", text(device, R.id.device_details_mac));
		assertEquals("Stand-in MiFi", text(device, R.id.device_details_ssid));
		((EditText) device.findViewById(R.id.device_details_edit_name)).setText("Hi");
		device.findViewById(R.id.device_details_save).performClick();
		stand.settle();
		assertTrue(lastRequest().startsWith("POST device_management"));
		assertTrue(lastRequest().contains("<mac>02:00:00:00:00:00</mac><name>00480069</name>"));
		assertTrue(device.isFinishing());
	}
}
