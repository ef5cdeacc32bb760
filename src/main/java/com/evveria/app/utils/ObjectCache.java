/*
 * Caches model objects as JSON strings in preferences through fastjson, keying each entry by a
 * type prefix plus an id, so "Topic" and "7" give "Topic7"; each save and get pair for a model
 * builds the same key, so a saved object parses back into the same class.
 */
package com.evveria.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evveria.app.api.model.Circle;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.model.Topic;

public class ObjectCache {
	
	private static final String TAG = "cache";

	public static void init(Context context) {

	}

	/**
	 * Empty or null strings are not written, so any value already stored under the key is kept.
	 */
	public static void put(Context context, String key, String object) {
		if(!TextUtils.isEmpty(object)){
			PreferencesUtils.putString(context, key, object);
		}
	}

	/**
	 * Returns null when nothing non-empty is stored under the key; otherwise fastjson parses the
	 * string into the given class.
	 */
	public static <T> T get(Context context, String key, Class<T> clazz) {
		String object = PreferencesUtils.getString(context, key);
		return TextUtils.isEmpty(object) ? null : JSON.parseObject(object, clazz);
	}

	public static void savePodcasts(Context context, String id, Podcasts sp) {
		ObjectCache.put(context, "Podcasts" + id, JSON.toJSONString(sp));
	}

	public static void saveCircle(Context context, String id, Circle sc) {
		ObjectCache.put(context, "Circle" + id, JSON.toJSONString(sc));
	}

	public static void saveStrategy(Context context, String id, Strategy ss) {
		ObjectCache.put(context, "Strategy" + id, JSON.toJSONString(ss));
	}

	public static void saveTopic(Context context, String id, Topic st) {
		ObjectCache.put(context, "Topic" + id, JSON.toJSONString(st));
	}

	public static Podcasts getPodcasts(Context context, String id) {
		return ObjectCache.get(context, "Podcasts" + id, Podcasts.class);
	}

	public static Circle getCircle(Context context, String id) {
		return ObjectCache.get(context, "Circle" + id, Circle.class);
	}

	public static Strategy getStrategy(Context context, String id) {
		return ObjectCache.get(context, "Strategy" + id, Strategy.class);
	}

	public static Topic getTopic(Context context, String id) {
		return ObjectCache.get(context, "Topic" + id, Topic.class);
	}

}
