package com.renvavo.mifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renvavo.mifi.StandInRouter;
import com.renvavo.mifi.utils.IntentUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import speedup.id.R;

/** The app's start: the launcher, the login screen, and the home screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
	@Rule
	public StandInRouter stand = new StandInRouter();

	private static Intent launcherIntent() {
		// The launch intent is taken from the package manager, so the test also checks which
		// activity the manifest makes the launcher entry.
		Context context = RuntimeEnvironment.getApplication();
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}

	/** Opens the home screen as the launcher does and lets its first replies arrive. */
	public static MainActivity openHome(StandInRouter stand) {
		Intent launch = launcherIntent();
		// This fails as soon as the launcher entry points at another activity.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		return stand.open(MainActivity.class, launch);
	}

	static String title(Activity home) {
		// The label is found by the numeric id 2 inside the custom_title view, not by a resource
		// id; if no such child exists the lookup returns null and the cast or getText fails.
		TextView label = (TextView) home.findViewById(R.id.custom_title).findViewById(2);
		return label.getText().toString();
	}

	private LoginActivity login(String password) {
		// The login screen is opened with the same IntentUtil.LOGIN action that home uses when
		// there is no session.
		LoginActivity login = stand.open(LoginActivity.class, new Intent(IntentUtil.LOGIN));
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	@Test
	public void launcherWithoutSessionLeadsToLogin() {
		MainActivity home = openHome(stand);
		// Without a session, home finishes and hands over to the login action.
		assertTrue(home.isFinishing());
		assertEquals(IntentUtil.LOGIN, shadowOf(home).getNextStartedActivity().getAction());
	}

	@Test
	public void rightPasswordReachesHomeWithTheRouterStatus() {
		LoginActivity login = login("admin");
		// Settling lets the router's login reply arrive before the test checks that the login
		// screen finished.
		stand.settle();
		assertTrue(login.isFinishing());
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		MainActivity home = openHome(stand);
		assertEquals("Stand-in MiFi", title(home));
		assertEquals("Stand-in Net", ((TextView) home.findViewById(R.id.operator)).getText().toString());
		assertEquals("2.00GB", ((TextView) home.findViewById(R.id.traffic_wan_rx)).getText().toString());
		assertTrue(!home.isFinishing());
	}

	@Test
	public void wrongOrEmptyPasswordIsRefused() {
		LoginActivity empty = login("");
		TextView tip = (TextView) empty.findViewById(R.id.pwdtip);
		assertEquals(empty.getString(R.string.IDS_main_login_hint_no_password), tip.getText().toString());
		// The empty password is refused locally, before any request reaches the router.
		assertTrue(stand.router.requests().isEmpty());

		LoginActivity wrong = login("wrong");
		stand.settle();
		TextView wrongTip = (TextView) wrong.findViewById(R.id.pwdtip);
		assertEquals(wrong.getString(R.string.IDS_main_login_error_invalid_password), wrongTip.getText().toString());
		// A refused password leaves the user on the login screen: no activity is started.
		assertNull(shadowOf(wrong).getNextStartedActivity());
	}

	@Test
	public void expiredSessionLogsInAgainByItself() {
		stand.login();
		MainActivity home = openHome(stand);
		// Sessions are expired after home has loaded, and the device name is changed so that a
		// fresh reply can be told apart from the old one.
		stand.router.expireSessions();
		stand.router.setValue("status1", "device_name", "Renamed MiFi");
		// Clearing the log means the later check for GET login sees only requests made after the
		// expiry.
		stand.router.requests().clear();

		// as home's refresh sends them, together
		home.mApiEntity.getStatus1Xml(home);
		// Both calls are sent before settling, so both meet the expired session together; the new
		// title and the GET login request show that the client logged in again without sending the
		// user to the login screen.
		home.mApiEntity.getStatisticsXml(home);
		stand.settle();
		assertEquals("Renamed MiFi", title(home));
		assertTrue(stand.router.requests().contains("GET login"));
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
