/*
 * Scans installed packages on a background thread. Each non-system one becomes an ItemModel with
 * its label, APK path, formatted size and icon, and is appended to the shared
 * ShareCache.appItemList. After each append it publishes progress so the adapter refreshes on the
 * UI thread. When the scan ends it sends message 1004 to the handler, if one was given. The list
 * is appended to here and is not cleared first.
 */
package com.renvavo.sharefile.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.util.List;

/*
 * load phone app 
 */
public class LoadAppsFromPhone extends AsyncTask<Object, Drawable, Object> {
	private static final String TAG="LoadAppsFromPhone";
	private Context mCtx;
	private AppAdapter mAppdapter;
	private Handler mHandler;
	public LoadAppsFromPhone(Context ctx, AppAdapter mAppAdapter, Handler mHandler) {
		super();
		this.mCtx = ctx;
		this.mAppdapter = mAppAdapter;
		this.mHandler = mHandler;
	}

	protected Object doInBackground(Object... arg0) {
		Log.d(TAG, "doInBackground");
		PackageManager pm = mCtx.getPackageManager();
		List<PackageInfo> packageList = mCtx.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packageList.size(); i++) {
			PackageInfo packageInfo = packageList.get(i);
			ApplicationInfo applicationInfo = packageInfo.applicationInfo;
			// A clear FLAG_SYSTEM bit marks a non-system app, so only user-installed packages are
			// listed.
			if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				ItemModel itemModel = new ItemModel();
				itemModel.mName = applicationInfo.loadLabel(pm).toString();
				itemModel.mPath = applicationInfo.sourceDir;
				itemModel.mSize = getPackageFileSize(itemModel.mPath);
				itemModel.cacheDrawable = applicationInfo.loadIcon(pm);
				ShareCache.appItemList.add(itemModel);
				// onProgressUpdate ignores the icon passed here; the call only triggers a refresh
				// on the UI thread.
				this.publishProgress(itemModel.cacheDrawable);
			}
		}

		if (mHandler != null)
			mHandler.sendEmptyMessage(1004);
		return arg0;
	}

	/**
	 * Runs on the UI thread, which is where notifyDataSetChanged has to be called.
	 */
	protected void onProgressUpdate(Drawable... values) {
		super.onProgressUpdate(values);
		mAppdapter.notifyDataSetChanged();
	}
	

	private String getPackageFileSize(String path) {
		File file = new File(path);
		long size = 0;
		float t = 0;
		String res = "";
		// A missing file leaves size at 0, which is reported as 0.0 KB.
		if (file != null && file.exists())
			size = file.length();

		// Sizes below 1 MiB are shown in KB, truncated to one decimal: 1536 bytes gives 1.5, times
		// 10 is 15, divided by 10 is 1.5 KB. Larger sizes use MB: 3,200,000 bytes gives 3.05,
		// which is shown as 3.0 MB.
		if (size < (1024 * 1024)) {
			t = (int) (size / 1024.f * 10) / 10.f;
			res = String.valueOf(t) + " KB";
		} else {
			t = (int) (size / (1024 * 1024.f) * 10) / 10.f;
			res = String.valueOf(t) + " MB";
		}

		return res;
	}
}
