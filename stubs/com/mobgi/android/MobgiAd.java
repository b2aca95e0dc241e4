/*
 * Stand-in for the Mobgi ad SDK. No ad server is reached: once initialised, preloading or
 * refreshing a block serves one placeholder ad for it and caches it; before that they fail.
 * Impressions are logged under the tag "Mobgi"; the ad list is an empty dialog on the given activity,
 * dismissed at once.
 */
package com.mobgi.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobgiAd {

	private static boolean initialized;
	private static final Map<String, MobgiAdInfo> cache = new HashMap<String, MobgiAdInfo>();

	public interface InitializeListener {
		void onInitializeFinish();
	}

	public interface LoadAdCallback {
		void onAdLoadSuccess(MobgiAdInfo info);
		void onAdLoadFailed();
	}

	public interface AdListEventListener {
		void onAdDismiss();
	}

	public static void initialize(Context context, String appKey, InitializeListener listener) {
		initialized = true;
		listener.onInitializeFinish();
	}

	public static void preloadPromotionAd(Activity activity, int type, String blockId, LoadAdCallback callback) {
		if (!initialized) {
			callback.onAdLoadFailed();
			return;
		}
		MobgiAdInfo info = new MobgiAdInfo(type + "-" + blockId, "mobgi://ad/" + blockId + ".png");
		cache.put(type + "/" + blockId, info);
		callback.onAdLoadSuccess(info);
	}

	public static void refreshPromotionAd(Activity activity, int type, String blockId, LoadAdCallback callback) {
		preloadPromotionAd(activity, type, blockId, callback);
	}

	public static MobgiAdInfo getCachedAd(int type, String blockId) {
		return cache.get(type + "/" + blockId);
	}

	public static void analysisAdImpression(String adId) {
		Log.i("Mobgi", "impression " + adId);
	}

	public static void showListAdView(Activity activity, AdListEventListener listener) {
		Dialog list = new Dialog(activity);
		list.show();
		list.dismiss();
		listener.onAdDismiss();
	}
}
