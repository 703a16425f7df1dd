/*
 * Holds static collections shared by the loaders and the UI: images, apps, history entries, and
 * checked items keyed by integer index. No state belongs to an instance, so every caller reads and
 * changes the same collections.
 */
package com.renvavo.sharefile.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * static item cache for recycle
 */
public class ShareCache {
	public static final List<ItemModel> imageItemList = new ArrayList<ItemModel>();
	public static final ArrayList<ItemModel> appItemList = new ArrayList<ItemModel>();
	public static final ArrayList<HistoryItem> historyItemList = new ArrayList<HistoryItem>();
	public static final Map<Integer, ItemModel> mCheckedItemsMap = new HashMap<Integer, ItemModel>();

	private static int mIndex = 0;
	/**
	 * Defaults to 80 until setImageItemWidth replaces it.
	 */
	private static int imageItemWidth = 80;

	/**
	 * put replaces any item already checked at the same index.
	 */
	public static void addCheckedItem(int index, ItemModel item) {
		mCheckedItemsMap.put(index, item);
	}
	/**
	 * Leaves mCheckedItemsMap untouched; clearCheckedItem empties it separately.
	 */
	public static void clear() {
		imageItemList.clear();
		appItemList.clear();
		historyItemList.clear();
	}
	public static void clearCheckedItem() {
		mCheckedItemsMap.clear();
	}
	public static void clearHistory(){
		// Resets mIndex and empties the history while holding the list's lock.
		synchronized (historyItemList) {
			mIndex = 0;
			historyItemList.clear();
		}
	}

	public static int getImageItemWidth() {
		return imageItemWidth;
	}

	public static void setImageItemWidth(int imageItemWidth) {
		ShareCache.imageItemWidth = imageItemWidth;
	}

}
