/*
 * Robolectric tests that drive the device settings screens through their views and check the
 * toasts shown and the requests and values held by the StandInRouter rule's router. Every test
 * starts logged in, then repeats one pattern: click a view, call stand.settle() so the work that
 * click queued has run, and read the next started activity, the latest toast, or the router's
 * request log and stored values. LogsAndUpgradeTest imports the static helpers follow,
 * fromSettings, toast and confirm, so they must keep their behaviour.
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
import android.view.View;
import android.widget.EditText;

import com.renvavo.mifi.StandInRouter;
import com.renvavo.mifi.activity.SettingsActivity;
import com.renvavo.mifi.api.MifiApi;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.utils.PreferUtil;
import com.renvavo.mifi.utils.SharedPreferencesUtil;
import com.renvavo.mifi.views.CustomTitle;
import com.renvavo.mifi.views.SlipButtonView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import speedup.id.R;

/** The Device menu (PIN row, restart, reset, power off), the admin password and TR-069. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
	/**
	 * JUnit builds a new test instance for each test method, so each test gets its own
	 * StandInRouter and its own request log.
	 */
	@Rule
	public StandInRouter stand = new StandInRouter();

	@Before
	public void login() {
		// Every test begins with a logged-in session, so the screens opened below can read router
		// data straight away.
		stand.login();
	}

	/** The name of the screen an intent opens. */
	static String screenOf(Intent intent) {
		// Returns the target screen's class name, which the PIN test compares with
		// Activity.class.getName() values.
		return StandInRouter.screenOf(intent).getName();
	}

	/** Opens the screen the activity started last, after checking which one it is. */
	static <T extends Activity> T follow(StandInRouter stand, Activity from, Class<T> screen) {
		Activity next = stand.next(from);
		// Checking the class before the cast makes a wrong screen fail with a readable
		// assertEquals message instead of a ClassCastException.
		assertEquals(screen, next.getClass());
		return screen.cast(next);
	}

	static <T extends Activity> T fromSettings(StandInRouter stand, int row, Class<T> screen) {
		// Goes through SettingsActivity the way a user would, so the row's click handler is
		// exercised as well as the target screen.
		SettingsActivity settings = stand.open(SettingsActivity.class);
		settings.findViewById(row).performClick();
		return follow(stand, settings, screen);
	}

	/**
	 * Saving on these screens is the menu button of the CustomTitle with id custom_title; a screen
	 * whose title view has another id cannot use this helper.
	 */
	static void save(Activity screen) {
		((CustomTitle) screen.findViewById(R.id.custom_title)).getMenuBtn().performClick();
	}

	static String toast() {
		// The latest toast stays readable until ShadowToast.reset(), so an action that shows no
		// toast can leave an earlier text here.
		return ShadowToast.getTextOfLatestToast();
	}

	static void confirm(StandInRouter stand) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Settling after the click records the request the confirmation triggers before the caller
		// inspects the log.
		stand.settle();
	}

	private String pinRow(DeviceSettingsActivity device) {
		device.findViewById(R.id.pin_setting).performClick();
		stand.settle();
		// getNextStartedActivity removes the intent it returns, so each pinRow call sees only the
		// start caused by its own click; when nothing started, the row answered with a toast.
		Intent next = shadowOf(device).getNextStartedActivity();
		return next == null ? toast() : screenOf(next);
	}

	@Test
	public void pinRowChoosesThePinScreenFromTheSimAndPinStatus() {
		DeviceSettingsActivity device = fromSettings(stand, R.id.settings_device_settings_linear,
				DeviceSettingsActivity.class);
		assertEquals(DsPinManagementActivity.class.getName(), pinRow(device));
		assertTrue(stand.router.requests().contains("GET pin_puk"));

		// Each setValue builds on the previous one: pin_status 1 leads to the unlock screen, no
		// PIN attempts left to the PUK screen, no PUK attempts to a toast, and CURRENT_STATUS
		// PN_LOCK overrides all of these with the lock-required string.
		stand.router.setValue("wan", "pin_status", "1");
		assertEquals(DsPinUnlockActivity.class.getName(), pinRow(device));
		stand.router.setValue("pin_puk", "pin_attempts", "0");
		assertEquals(DsPukUnlockActivity.class.getName(), pinRow(device));
		stand.router.setValue("pin_puk", "puk_attempts", "0");
		assertEquals("puk attmpts is over", pinRow(device));
		stand.router.setValue("pin_puk", "CURRENT_STATUS", "PN_LOCK");
		assertEquals(device.getString(R.string.IDS_pin_puk_lMEPUnlockrequired), pinRow(device));

		// sim_status 1 is checked first: the toast reports no SIM and only wan is fetched, so
		// pin_puk is not requested.
		stand.router.setValue("wan", "sim_status", "1");
		stand.router.requests().clear();
		assertEquals("No sim card", pinRow(device));
		assertEquals("[GET wan]", stand.router.requests().toString());
	}

	@Test
	public void restartResetAndPowerOffAskFirstAndReportTheResult() {
		DeviceSettingsActivity device = stand.open(DeviceSettingsActivity.class);
		int[] rows = { R.id.restart_setting, R.id.reset_setting, R.id.poweroff_setting };
		// Parallel to rows: the row at index i must send exactly request files[i].
		String[] files = { "GET reset", "GET restore_defaults", "GET power_off" };
		for (int i = 0; i < rows.length; i++) {
			stand.router.requests().clear();
			// Clearing both the log and the toast shadow on each pass stops the previous row's
			// request and success toast from satisfying this row's checks.
			ShadowToast.reset();
			device.findViewById(rows[i]).performClick();
			stand.settle();
			// The click alone sends nothing; it only asks for confirmation.
			assertTrue(stand.router.requests().isEmpty());
			confirm(stand);
			assertEquals("[" + files[i] + "]", stand.router.requests().toString());
			assertEquals(device.getString(R.string.IDS_common_settings_successfull), toast());
		}
	}

	private DsPasswordActivity passwordScreen() {
		RouterSettingsActivity router = fromSettings(stand, R.id.settings_router_settings_linear,
				RouterSettingsActivity.class);
		// The password screen is reached through Settings, then router settings, then the account
		// row.
		router.findViewById(R.id.settings_account_settings_linear).performClick();
		return follow(stand, router, DsPasswordActivity.class);
	}

	private String typePasswords(DsPasswordActivity screen, String first, String second) {
		((EditText) screen.findViewById(R.id.new_password_1)).setText(first);
		((EditText) screen.findViewById(R.id.new_password_2)).setText(second);
		// Every outcome, refusal or success, is reported only as toast text, which is what this
		// helper returns.
		save(screen);
		stand.settle();
		return toast();
	}

	@Test
	public void adminPasswordIsCheckedSavedAndUsedForTheNextLogin() {
		DsPasswordActivity screen = passwordScreen();
		stand.router.requests().clear();
		// The four refusals in turn: an empty first field, two entries differing only in case, a
		// password that is too short, and Chinese characters; the empty log after them shows these
		// checks run before any request.
		assertEquals(screen.getString(R.string.IDS_plugin_settings_account_wrong_password_empty),
				typePasswords(screen, "", "secret"));
		assertEquals(screen.getString(R.string.IDS_plugin_settings_account_wrong_msg),
				typePasswords(screen, "secret", "secreT"));
		assertEquals(screen.getString(R.string.IDS_plugin_settings_account_wrong_password_length_error),
				typePasswords(screen, "abc", "abc"));
		assertEquals(screen.getString(R.string.IDS_plugin_settings_account_wrong_chinese_char),
				typePasswords(screen, "密码密码", "密码密码"));
		assertTrue(stand.router.requests().isEmpty());

		assertEquals(screen.getString(R.string.IDS_common_update_successfull), typePasswords(screen, "n3w-pass", "n3w-pass"));
		// A valid save posts to admin, closes the screen, stores the password on the router and in
		// shared preferences under AUTH_PASSWORD, and a fresh login with it succeeds.
		assertTrue(stand.router.requests().get(0).startsWith("POST admin"));
		assertTrue(screen.isFinishing());
		assertEquals("n3w-pass", stand.router.value("admin", "password"));
		assertEquals("n3w-pass", SharedPreferencesUtil.getStringSharedPre(screen, PreferUtil.AUTH_PASSWORD, null));
		BaseEntityModel login = stand.call(cb -> MifiApi.getInstance().login("admin", "n3w-pass", cb));
		assertEquals(BaseEntityModel.SUCCESS, login.getResultCode());
	}

	@Test
	public void anAdminPasswordWithMarkupCharactersIsSavedAsTyped() {
		DsPasswordActivity screen = passwordScreen();
		assertEquals(screen.getString(R.string.IDS_common_update_successfull), typePasswords(screen, "a&b<c>d", "a&b<c>d"));
		// The value stored on the router equals the typed text exactly, markup characters
		// included.
		assertEquals("a&b<c>d", stand.router.value("admin", "password"));
	}

	@Test
	public void tr069IsListedInSettingsShownAndSaved() {
		Tr069SettingActivity screen = fromSettings(stand, R.id.settings_tr069_settings_linear, Tr069SettingActivity.class);
		EditText url = (EditText) screen.findViewById(R.id.acs_url_text);
		// The screen fills its fields and the inform switch from the router's tr069 values when it
		// opens.
		assertEquals("http://acs.example.net:7547/acs", url.getText().toString());
		assertEquals("cpe", ((EditText) screen.findViewById(R.id.acs_username_text)).getText().toString());
		assertEquals("cpepass", ((EditText) screen.findViewById(R.id.acs_userpassword_text)).getText().toString());
		assertEquals("3600", ((EditText) screen.findViewById(R.id.acs_information)).getText().toString());
		SlipButtonView inform = (SlipButtonView) screen.findViewById(R.id.rule_enable_switch);
		assertTrue(inform.getCheakState());

		url.setText("http://acs2.example.net/acs");
		((EditText) screen.findViewById(R.id.acs_information)).setText("600");
		save(screen);
		stand.settle();
		// The first save, with the switch on, sends the new interval.
		assertEquals("600", stand.router.value("tr069", "inform_interval"));
		inform.performClick();
		// Turning inform off hides the layout with id specific_rule_name_layout.
		assertEquals(View.GONE, screen.findViewById(R.id.specific_rule_name_layout).getVisibility());
		stand.router.requests().clear();
		save(screen);
		stand.settle();
		// The second save sends inform_enable 0 with an empty interval while keeping the URL and
		// credentials, then re-reads tr069; the switch stays off after that reload.
		assertTrue(stand.router.requests().get(0).contains("<acs_url>http://acs2.example.net/acs</acs_url>"
				+ "<acs_username>cpe</acs_username><acs_password>cpepass</acs_password>"
				+ "<inform_enable>0</inform_enable><inform_interval></inform_interval>"));
		assertEquals("GET tr069", stand.router.requests().get(1));
		assertFalse(inform.getCheakState());
	}
}
