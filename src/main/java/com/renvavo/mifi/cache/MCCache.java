package com.renvavo.mifi.cache;

import com.renvavo.mifi.newmodel.BaseEntityModel;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of the last router replies, shared by all screens for the life of the process.
 * Keys are the reply names ("status1", "wan", ...). Callers cast the model they get back.
 */
public class MCCache {

	private static final ConcurrentHashMap<String, BaseEntityModel> sModelMap = new ConcurrentHashMap<String, BaseEntityModel>();

	/**
	 * Returns the model cached under key, or null if there is none.
	 */
	public static BaseEntityModel getModelData(String key) {
		if (key == null) {
			return null;
		}
		return sModelMap.get(key);
	}

	/**
	 * Caches model under key, replacing any earlier one. A null model removes the entry.
	 */
	public static void setModelData(String key, BaseEntityModel model) {
		if (key == null) {
			return;
		}
		if (model == null) {
			sModelMap.remove(key);
		} else {
			sModelMap.put(key, model);
		}
	}

	/**
	 * Drops the model cached under key, if any.
	 */
	public static void removeModelMapData(String key) {
		if (key == null) {
			return;
		}
		sModelMap.remove(key);
	}

	/**
	 * Drops every cached model.
	 */
	public static void clearData() {
		sModelMap.clear();
	}
}
