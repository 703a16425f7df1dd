/*
 * Drives the PIN management screen and the four PIN and PUK screens through StandInRouter and
 * checks what each one sends and shows. Every test logs in, opens a screen by its intent action
 * and types into its EditTexts. It then saves through the shared save helper, settles the router
 * and checks the recorded request, the latest toast and whether the screen finishes or starts
 * another screen. Values changed with stand.router.setValue affect only screens opened afterwards.
 * submit clears the recorded requests first, so each check sees only the traffic of that one save.
 */
package com.renvavo.mifi.activity.settings;

import static com.renvavo.mifi.activity.settings.DeviceSettingsTest.follow;
import static com.renvavo.mifi.activity.settings.DeviceSettingsTest.save;
import static com.renvavo.mifi.activity.settings.DeviceSettingsTest.screenOf;
import static com.renvavo.mifi.activity.settings.DeviceSettingsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renvavo.mifi.StandInRouter;
import com.renvavo.mifi.utils.IntentUtil;
import com.renvavo.mifi.views.SlipButtonView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speedup.id.R;

/** PIN management, lock, change and unlock, and PUK unlock, against the stand-in's pin_puk. */
@RunWith(RobolectricTestRunner.class)
public class PinTest {
	/**
	 * Common prefix of every pin_puk write. Tests append the command element and the codes, so
	 * each exact comparison checks the command number, the element names and their order.
	 */
	private static final String SET = "POST pin_puk <?xml version=\"1.0\" encoding=\"US-ASCII\"?><RGW><pin_puk>";

	/**
	 * JUnit builds a new test instance for every method, so each test starts from the router's
	 * initial pin_puk values: a checked lock switch, 3 PIN attempts and 10 PUK attempts, as the
	 * tests below assert.
	 */
	@Rule
	public StandInRouter stand = new StandInRouter();

	@Before
	public void login() {
		// Runs before every test, so each screen is opened after the login.
		stand.login();
	}

	/**
	 * The Intent carries only the action. stand.open receives the screen class separately.
	 */
	private <T extends Activity> T open(Class<T> screen, String action) {
		return stand.open(screen, new Intent(action));
	}

	/**
	 * The cast fails with ClassCastException if the id is not an EditText, and with
	 * NullPointerException if the id is not found on the screen.
	 */
	private void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	/** Types a code into the first field, and the new PIN and its confirmation. */
	private void fill(Activity screen, int codeField, String code, String newPin, String confirm) {
		// codeField lets one helper fill either the current-PIN field or the PUK field. The two
		// new-PIN ids are fixed and are filled on both the change screen and the PUK screen.
		type(screen, codeField, code);
		type(screen, R.id.new_pin_code_edit, newPin);
		type(screen, R.id.confirm_new_pin_code_edit, confirm);
	}

	/** Saves the screen and returns the request it sent, or null. */
	private String submit(Activity screen) {
		// Cleared first so that index 0 holds this save's request and not a read the screen made
		// when it opened.
		stand.router.requests().clear();
		save(screen);
		stand.settle();
		// Only the first request is returned. Later ones, such as the status read after a refusal,
		// stay in the list, which is why the refusal test reads index 1.
		return stand.router.requests().isEmpty() ? null : stand.router.requests().get(0);
	}

	/**
	 * Reads the rendered hint, so assertions compare the whole sentence, for example "Attempts
	 * left: 3".
	 */
	private static String remaining(Activity screen) {
		return ((TextView) screen.findViewById(R.id.remain_times_hint)).getText().toString();
	}

	@Test
	public void managementShowsTheLockAndOpensLockAndChange() {
		DsPinManagementActivity manage = open(DsPinManagementActivity.class, IntentUtil.DS_PIN_MANAGEMENT_ACTION);
		SlipButtonView lock = (SlipButtonView) manage.findViewById(R.id.simLock_switch);
		assertTrue(lock.getCheakState());
		manage.findViewById(R.id.pin_modify_layout).performClick();
		// Only the intent that was started is checked. The change screen is not launched here.
		assertEquals(DsPinModifyActivity.class.getName(), screenOf(shadowOf(manage).getNextStartedActivity()));

		// Clicking the checked switch starts the lock screen in order to turn the PIN off. follow
		// launches the activity that management started.
		lock.performClick();
		DsPinLockActivity off = follow(stand, manage, DsPinLockActivity.class);
		assertEquals("Attempts left: 3", remaining(off));
		type(off, R.id.pin_code_edit, "1234");
		// Turning the PIN off sends command 2 with only the current PIN.
		assertEquals(SET + "<command>2</command><pin>1234</pin></pin_puk></RGW>", submit(off));
		assertEquals(off.getString(R.string.IDS_plugin_setting_disable_pin_validation_success_tip), toast());
		assertTrue(off.isFinishing());

		// With pin_enabled set to 0, a freshly opened management screen shows the switch off and
		// disables the change row.
		stand.router.setValue("pin_puk", "pin_enabled", "0");
		manage = open(DsPinManagementActivity.class, IntentUtil.DS_PIN_MANAGEMENT_ACTION);
		assertFalse(((SlipButtonView) manage.findViewById(R.id.simLock_switch)).getCheakState());
		assertFalse(manage.findViewById(R.id.pin_modify_layout).isEnabled());
	}

	@Test
	public void changeUnlockAndPukResetSendTheirCommands() {
		DsPinModifyActivity change = open(DsPinModifyActivity.class, IntentUtil.DS_CHANGE_PIN_ACTION);
		assertEquals("Attempts left: 3", remaining(change));
		fill(change, R.id.pin_code_edit, "1234", "5678", "5678");
		// Changing the PIN sends command 3 with the old PIN and new_pin. The confirmation field is
		// not sent.
		assertEquals(SET + "<command>3</command><pin>1234</pin><new_pin>5678</new_pin></pin_puk></RGW>", submit(change));
		assertEquals(change.getString(R.string.IDS_plugin_settings_pin_modify_success), toast());
		assertTrue(change.isFinishing());

		DsPinUnlockActivity unlock = open(DsPinUnlockActivity.class, IntentUtil.DS_UNLOCK_PIN_ACTION);
		type(unlock, R.id.pin_code_edit, "1234");
		assertEquals(SET + "<command>5</command><pin>1234</pin></pin_puk></RGW>", submit(unlock));
		assertEquals(unlock.getString(R.string.IDS_plugin_setting_pin_unlock_success_tip), toast());
		// After a successful unlock, the screen starts the management screen. The PUK screen below
		// does the same.
		assertEquals(DsPinManagementActivity.class.getName(), screenOf(shadowOf(unlock).getNextStartedActivity()));

		DsPukUnlockActivity puk = open(DsPukUnlockActivity.class, IntentUtil.DS_UNLOCK_PUK_ACTION);
		assertEquals("Attempts left: 10", remaining(puk));
		fill(puk, R.id.puk_code_edit, "12345678", "4321", "4321");
		// The PUK reset sends command 4 with the puk and new_pin, and no old PIN.
		assertEquals(SET + "<command>4</command><puk>12345678</puk><new_pin>4321</new_pin></pin_puk></RGW>", submit(puk));
		assertEquals(puk.getString(R.string.IDS_plugin_setting_puk_unlock_success_tip), toast());
		assertEquals(DsPinManagementActivity.class.getName(), screenOf(shadowOf(puk).getNextStartedActivity()));

		// With no PIN attempts left, opening the unlock screen starts the PUK screen straight
		// away.
		stand.router.setValue("pin_puk", "pin_attempts", "0");
		unlock = open(DsPinUnlockActivity.class, IntentUtil.DS_UNLOCK_PIN_ACTION);
		assertEquals(DsPukUnlockActivity.class.getName(), screenOf(shadowOf(unlock).getNextStartedActivity()));
	}

	@Test
	public void aRefusedCommandIsReportedAndTheStatusReadAgain() {
		// A cmd_status of 10 makes every write report failure, which gives the failure tips listed
		// below.
		stand.router.setValue("pin_puk", "cmd_status", "10");
		stand.router.setValue("pin_puk", "pin_attempts", "2");
		Activity[] screens = { open(DsPinLockActivity.class, IntentUtil.DS_PIN_LOCK_ACTION),
				open(DsPinModifyActivity.class, IntentUtil.DS_CHANGE_PIN_ACTION),
				open(DsPinUnlockActivity.class, IntentUtil.DS_UNLOCK_PIN_ACTION),
				open(DsPukUnlockActivity.class, IntentUtil.DS_UNLOCK_PUK_ACTION) };
		// tips[i] is the failure tip for screens[i], so the two arrays must stay in the same
		// order.
		int[] tips = { R.string.IDS_plugin_setting_enable_pin_validation_fail_tip,
				R.string.IDS_plugin_settings_pin_modify_failed, R.string.IDS_plugin_setting_pin_unlock_failed_tip,
				R.string.IDS_plugin_setting_puk_unlock_failed_tip };
		for (int i = 0; i < screens.length; i++) {
			// Both the PUK field and the PIN fields are typed on every screen, so one loop can
			// serve all four screens.
			type(screens[i], R.id.puk_code_edit, "12345678");
			fill(screens[i], R.id.pin_code_edit, "1234", "4321", "4321");
			// Only the prefix is compared, because the command number differs from screen to
			// screen.
			assertTrue(submit(screens[i]).startsWith(SET));
			assertEquals(screens[i].getString(tips[i]), toast());
			// Index 1 is the pin_puk read that follows the refused write.
			assertEquals("GET pin_puk", stand.router.requests().get(1));
			// A refused screen stays open for another try.
			assertFalse(screens[i].isFinishing());
		}
		assertEquals("Attempts left: 2", remaining(screens[2]));
	}

	/**
	 * Example of the order of checks: new PIN 5678 with confirmation 567 is both unequal and
	 * short, and the test expects the format tip. So the screen checks length before it checks
	 * equality.
	 */
	@Test
	public void shortPinOrPukAndUnequalNewPinAreRefused() {
		DsPinLockActivity lock = open(DsPinLockActivity.class, IntentUtil.DS_PIN_LOCK_ACTION);
		EditText pin = (EditText) lock.findViewById(R.id.pin_code_edit);
		// Cleared once before the loop, and checked once after it, so none of the three refused
		// saves may send anything.
		stand.router.requests().clear();
		// Three refused inputs: a PIN that is too short, one with a letter in it, and an empty
		// one.
		for (String bad : new String[] { "123", "12a4", "" }) {
			// Clearing the animation first means that a non-null animation afterwards must have
			// been set by this save.
			pin.clearAnimation();
			pin.setText(bad);
			save(lock);
			assertNotNull(pin.getAnimation());
			assertEquals(lock.getString(R.string.IDS_plugin_settings_pin_pin_code_valid_type), toast());
			// A refused PIN field is emptied.
			assertEquals("", pin.getText().toString());
		}
		stand.settle();
		assertTrue(stand.router.requests().isEmpty());

		DsPinModifyActivity change = open(DsPinModifyActivity.class, IntentUtil.DS_CHANGE_PIN_ACTION);
		fill(change, R.id.pin_code_edit, "1234", "5678", "5679");
		assertEquals(null, submit(change));
		assertEquals(change.getString(R.string.IDS_plugin_settings_pin_confirm_and_new_same), toast());
		type(change, R.id.confirm_new_pin_code_edit, "567");
		assertEquals(null, submit(change));
		assertEquals(change.getString(R.string.IDS_plugin_settings_pin_pin_code_valid_type), toast());

		DsPukUnlockActivity puk = open(DsPukUnlockActivity.class, IntentUtil.DS_UNLOCK_PUK_ACTION);
		// The seven-digit PUK is one digit short of the eight-digit PUK accepted earlier. It is
		// refused, nothing is sent and the field is emptied.
		fill(puk, R.id.puk_code_edit, "1234567", "4321", "4321");
		assertEquals(null, submit(puk));
		assertEquals("", ((EditText) puk.findViewById(R.id.puk_code_edit)).getText().toString());
	}
}
