package com.renvavo.mifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renvavo.mifi.IEntitiy.IEntityResponseCallback;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.http.BaseHttp;
import com.renvavo.mifi.http.ExHttpClient;
import com.renvavo.mifi.newmodel.BaseEntityModel;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import standin.RouterStandIn;

/**
 * Starts the router stand-in for a test, points the app's router setting at it, and waits for the
 * app's callbacks on the main looper.
 */
public class StandInRouter extends ExternalResource {
	public RouterStandIn router;

	@Override
	protected void before() throws Throwable {
		router = new RouterStandIn(0, new File("stubs/router/data"));
		// nothing cached from an earlier test's router
		MCCache.clearData();
		System.setProperty(BaseHttp.ROUTER_PROPERTY, router.address());
	}

	@Override
	protected void after() {
		router.stop();
		System.clearProperty(BaseHttp.ROUTER_PROPERTY);
	}

	public interface Request {
		void send(IEntityResponseCallback callback);
	}

	/** Sends a request the way a screen does and returns the model its callback receives. */
	public BaseEntityModel call(Request request) {
		final BaseEntityModel[] result = new BaseEntityModel[1];
		request.send(new IEntityResponseCallback() {
			@Override
			public void onResponse(BaseEntityModel model) {
				result[0] = model;
			}
		});
		waitFor(() -> result[0] != null);
		return result[0];
	}

	public interface Condition {
		boolean met();
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	public static void waitFor(Condition condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.met()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Runs the main looper until the app's requests and their replies have stopped: no request
	 * is under way in ExHttpClient, nothing is due on the main looper, and the router has been
	 * quiet for half a second.
	 */
	public void settle() {
		ThreadPoolExecutor requests;
		try {
			Field field = ExHttpClient.class.getDeclaredField("EXECUTOR");
			field.setAccessible(true);
			requests = (ThreadPoolExecutor) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		int seen = -1;
		long end = System.currentTimeMillis() + 20000;
		for (int quiet = 0; quiet < 20; quiet++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			if (router.requests().size() != seen || requests.getActiveCount() > 0
					|| !shadowOf(Looper.getMainLooper()).isIdle()) {
				seen = router.requests().size();
				quiet = 0;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the app did not settle");
			}
		}
	}

	/** The last request the router received. */
	public String lastRequest() {
		List<String> requests = router.requests();
		return requests.get(requests.size() - 1);
	}

	/** Forgets the requests so far, clicks the view, and lets the requests it makes finish. */
	public void click(View view) {
		router.requests().clear();
		view.performClick();
		settle();
	}

	/** Opens a screen as the system does for the intent, and lets its first requests finish. */
	public <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		settle();
		return activity;
	}

	public <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** The screen an intent opens, an action intent resolved against the manifest as the system does. */
	@SuppressWarnings("unchecked")
	public static Class<? extends Activity> screenOf(Intent intent) {
		String name = intent.getComponent() != null ? intent.getComponent().getClassName()
				: RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		try {
			return (Class<? extends Activity>) Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens the screen the given one has started last, as the system does. */
	public Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return open(screenOf(intent), intent);
	}

	/** Logs in with the stand-in's account. */
	public void login() {
		BaseEntityModel model = call(cb -> com.renvavo.mifi.api.MifiApi.getInstance().login("admin", "admin", cb));
		if (model.getResultCode() != BaseEntityModel.SUCCESS) {
			throw new AssertionError("login failed: " + model.getResultCode());
		}
	}
}
