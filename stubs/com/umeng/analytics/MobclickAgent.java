/*
 * Stand-in for Umeng's statistics SDK (the served analytics 6.x lacks the timed-event and
 * online-parameter calls). Nothing is sent: each report is logged under the tag "MobclickAgent"
 * with its id, label and duration, and begin/end and page start/end are timed here. Online
 * parameters are read from the app's SharedPreferences "umeng_online_params", where
 * updateOnlineConfig would keep what the server sent; no server is reached.
 */
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";
	private static final Map<String, Long> started = new HashMap<String, Long>();

	private static void report(String text) {
		Log.i(TAG, text);
	}

	private static long elapsed(String key) {
		Long start = started.remove(key);
		return start == null ? 0 : SystemClock.elapsedRealtime() - start;
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onResume(Context context) {
		report("onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		report("onPause " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String eventId) {
		report("onEvent " + eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		report("onEvent " + eventId + " " + label);
	}

	public static void onEventBegin(Context context, String eventId) {
		started.put("event:" + eventId, SystemClock.elapsedRealtime());
	}

	public static void onEventEnd(Context context, String eventId) {
		report("onEventEnd " + eventId + " " + elapsed("event:" + eventId));
	}

	public static void onPageStart(String page) {
		started.put("page:" + page, SystemClock.elapsedRealtime());
	}

	public static void onPageEnd(String page) {
		report("onPageEnd " + page + " " + elapsed("page:" + page));
	}

	public static void onEventDuration(Context context, String eventId, String label, long duration) {
		report("onEventDuration " + eventId + " " + label + " " + duration);
	}

	public static void updateOnlineConfig(Context context) {
		report("updateOnlineConfig");
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("umeng_online_params", Context.MODE_PRIVATE).getString(key, "");
	}
}
