/*
 * Holds one list entry, an installed app or an image, with its cached icon, selection flags and
 * display strings.
 */
package com.renvavo.sharefile.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/*
 * 存储App或ImageItem的结构
 */
public class ItemModel {
	public Bitmap cacheBitmap = null;//img 图标
	public Drawable cacheDrawable = null;
	public boolean mIsSelected = false;
	public boolean mIsShowCheck = false;
	public String mName = "", mPath = "", mSize = "";
}
