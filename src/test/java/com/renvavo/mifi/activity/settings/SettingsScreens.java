package com.renvavo.mifi.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.renvavo.mifi.StandInRouter;
import com.renvavo.mifi.cache.MCCache;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import speedup.id.R;

/** What the settings screens' tests share: the router stand-in, logged in, and the steps a user takes on a screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class SettingsScreens {
	@Rule
	public StandInRouter stand = new StandInRouter();

	@Before
	public void login() {
		MCCache.clearData();
		stand.login();
	}

	/** Opens the screen the activity started last, as the system resolves its intent. */
	Activity follow(Activity from) {
		return stand.next(from);
	}

	/** The title bar's menu button (save or "+"). */
	static View menu(Activity screen, int title) {
		return screen.findViewById(title).findViewById(3);
	}

	static Object row(Activity screen, int position, String key) {
		ListView list = (ListView) screen.findViewById(R.id.custom_rules_listview);
		return ((Map<?, ?>) list.getItemAtPosition(position)).get(key);
	}

	static int rows(Activity screen) {
		return ((ListView) screen.findViewById(R.id.custom_rules_listview)).getCount();
	}

	static void tapRow(Activity screen, int position) {
		shadowOf((ListView) screen.findViewById(R.id.custom_rules_listview)).performItemClick(position);
	}

	/** Long-presses a list row and picks "Delete Rule" from its menu. */
	void deleteRow(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.custom_rules_listview);
		shadowOf(list).populateItems();
		list.getChildAt(position).performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		stand.settle();
	}

	static String text(Activity screen, int id) {
		return ((EditText) screen.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	String lastRequest() {
		List<String> requests = stand.router.requests();
		return requests.get(requests.size() - 1);
	}

	/** Types the values into the fields of the window the view is in. */
	static void fill(View view, int[] fields, String... values) {
		for (int i = 0; i < fields.length; i++) {
			((EditText) view.getRootView().findViewById(fields[i])).setText(values[i]);
		}
	}

	/** Types each case's values into the fields, taps save and expects its last value as the toast, with nothing sent. */
	void refuses(View save, int[] fields, String[]... cases) {
		int sent = stand.router.requests().size();
		for (String[] values : cases) {
			fill(save, fields, values);
			save.performClick();
			assertEquals(String.join("|", values), values[fields.length], toast());
		}
		stand.settle();
		assertEquals(sent, stand.router.requests().size());
	}

	/** Taps the view and expects the router to have received the text and the screen to show the toast. */
	void sends(View view, String sent, String toast) {
		view.performClick();
		stand.settle();
		assertTrue(lastRequest(), lastRequest().contains(sent));
		assertEquals(toast, toast());
	}
}
