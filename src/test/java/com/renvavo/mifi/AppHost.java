package com.renvavo.mifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvavo.mifi.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import speedup.id.R;

/**
 * Starts the app as a phone would, in Robolectric, against the router stand-in, and prints each
 * screen a user sees: the launcher's activity, the screens it opens, and on the login screen the
 * stand-in's password typed in. Not part of the test run: mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

	@Rule
	public StandInRouter stand = new StandInRouter();

	@Test
	public void start() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		for (int screens = 0; intent != null && screens < 4; screens++) {
			Activity activity = stand.open(StandInRouter.screenOf(intent), intent);
			System.out.println("\n=== " + activity.getClass().getSimpleName() + " ===");
			print(activity.getWindow().getDecorView(), "");
			if (activity instanceof LoginActivity && !activity.isFinishing()) {
				((EditText) activity.findViewById(R.id.password)).setText(System.getProperty("password", "admin"));
				System.out.println("(types the password and taps the login button)");
				activity.findViewById(R.id.btn_login).performClick();
				stand.settle();
			}
			intent = shadowOf(activity).getNextStartedActivity();
			// a screen may ask for the same next screen twice (once per failed reply)
			while (shadowOf(activity).getNextStartedActivity() != null) {
			}
		}
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			int id = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
			if (id > 0) {
				System.out.println(indent + "image: " + view.getResources().getResourceEntryName(id));
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
