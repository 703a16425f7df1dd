/*
 * Stateless helpers that query Android system services: one returns the class name of the top
 * activity in the foremost running task, and one returns the MAC address of the current Wi-Fi
 * connection.
 */
package com.renvavo.mifi.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.List;

public class CommonLibUtil {

	private static final String TAG = "CommonLibUtil";

	public static String getCurrentActivityClassName(Context context) {
		String className = null;
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Asking for at most one task gives only the foremost one; an empty or null list leaves
		// className null, so callers must handle a null result.
		List<ActivityManager.RunningTaskInfo> mRunningTaskInfoList = am.getRunningTasks(1);
		if (null != mRunningTaskInfoList && mRunningTaskInfoList.size() > 0)
			className = mRunningTaskInfoList.get(0).topActivity.getClassName();
		else
			Log.e(TAG, "mRunningTaskInfoList is null !!!!");
		return className;

	}

	public static String getCurrentMAC(final Context activity) {
		WifiManager wm = (WifiManager) activity
				.getSystemService(Context.WIFI_SERVICE);
		// Stays empty when the Wi-Fi service or its connection info is unavailable, so a missing
		// service never returns null from here.
		String macAddress = "";

		if (wm != null) {
			WifiInfo wi = wm.getConnectionInfo();
			if (wi != null)
				macAddress = wi.getMacAddress();
		}
		return macAddress;
	}

}
