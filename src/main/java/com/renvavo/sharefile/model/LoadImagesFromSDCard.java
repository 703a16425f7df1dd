/*
 * Queries MediaStore on a background thread for every external image. It stores each file path and
 * display name as an ItemModel in ShareCache.imageItemList. It publishes no progress. Completion
 * is signalled only by message 1007 to the handler, if one is present.
 */
package com.renvavo.sharefile.model;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import com.renvavo.sharefile.ImageLoaderAdapter;

/*
 * load image for phone
 */
public class LoadImagesFromSDCard extends AsyncTask<Object, Bitmap, Object> {
	private static final String TAG = "LoadImagesFromSDCard";
	private Context mCtx;
	private Handler mHandler;

	public LoadImagesFromSDCard(Context ctx, ImageLoaderAdapter imageAdapter, Handler mHandler) {
		super();
		this.mCtx = ctx;
		this.mHandler = mHandler;
	}

	protected Object doInBackground(Object... arg0) {
		Log.d(TAG, "LoadImagesFromSDCarddoInBackground() strart");

		String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME };
		Cursor cur = mCtx.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,
				null, null);

		// A null cursor or zero rows skips the loop. moveToFirst must come before the do-while so
		// that its first pass reads the first row.
		if (cur != null && cur.getCount() > 0) {
			cur.moveToFirst();
			do {
				// The column index is looked up again on each row. DATA holds the file path and
				// DISPLAY_NAME holds the file name.
				String path = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATA));
				String name = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
				ItemModel itemModel = new ItemModel();
				itemModel.mPath = path;
				itemModel.mName = name;
				ShareCache.imageItemList.add(itemModel);
			} while (cur.moveToNext());
		}
		// The cursor is closed before the handler is signalled.
		if (cur != null)
			cur.close();

		if (mHandler != null)
			mHandler.sendEmptyMessage(1007);

		return arg0;
	}

	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
	}
}
