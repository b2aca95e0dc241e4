/*
 * Static helpers that wrap MobgiAd calls for ad type 1. They preload or refresh a promotion ad,
 * look up the cached ad for a block to get its icon, report an impression or a click, and show the
 * ad list view. Every call that needs an activity reads the static mActivity, so BnBAndroid must
 * construct an instance before the first call.
 */
package com.weltatro.ttppt.free;

import android.app.Activity;
import android.util.Log;

import com.mobgi.android.MobgiAd;
import com.mobgi.android.MobgiAdInfo;

/**
 * Static bridge to the Mobgi ad SDK. Each instance sets mActivity for every static call, so a
 * recreated game activity replaces the destroyed one.
 */
public class BnBMobgiAd {

	private static final String APP_KEY = "YOUR_MOBGI_APP_KEY";
	private static Activity mActivity = null;
	private static   MobgiAdInfo mInfo = null;
	private static final String FIRST_BLOCK_ID = "FULL";
	private static final String HALF_BLOCK_ID = "HALF";
	public BnBMobgiAd(BnBAndroid activity)  {
    	mActivity = activity;
	}
	
	public static void preloadUnfullAd(String unfulladid)
	{
		Log.d("MobgiAd", "MobgiAD jni preload start:"+unfulladid);
		
		// Loads into FIRST_BLOCK_ID; a success stores the returned info in mInfo, and a failure is
		// only logged.
		MobgiAd.preloadPromotionAd(mActivity, 1, FIRST_BLOCK_ID, new MobgiAd.LoadAdCallback() {
			
			@Override
			public void onAdLoadSuccess(MobgiAdInfo info) {
				Log.e("MobgiAd", "onAdPreloadSuccess : info-->" +info.toJSONString());
				mInfo = info;
			}
			
			@Override
			public void onAdLoadFailed() {
				Log.e("MobgiAd", "onAdProeloadFailed");
			}
		});
		
	}
	
	public static void refreshUnfullAd(String blockId)
	{
		Log.d("MobgiAd", "MobgiAD jni refresh start.("+blockId+")");
		// Works like the preload but for the caller's block id; a successful result overwrites
		// mInfo.
		MobgiAd.refreshPromotionAd(mActivity, 1, blockId, new MobgiAd.LoadAdCallback() {
			
			@Override
			public void onAdLoadSuccess(MobgiAdInfo info) {
				Log.e("MobgiAd", "onAdRefreshSuccess : info-->"+info.toJSONString());
				mInfo = info;
				
			}
			
			@Override
			public void onAdLoadFailed() {
				Log.e("MobgiAd", "onAdRefreshFailed");
			}
		});
	}
	
	/**
	 * Returns "" when no ad is cached for blockId, otherwise that ad's icon string.
	 */
	public static String getDrawAdImage(String blockId)
	{
		Log.e("MobgiAd", "try to get ad image");
		MobgiAdInfo adinfo = MobgiAd.getCachedAd(1, blockId);
		if(null == adinfo)
		{
			return "";
		}
		else
		{
			return adinfo.icon;
		}
		
	}

	/**
	 * Impression and click both look the cached ad up again and do nothing when it is absent.
	 */
	public static void analysisAdImpression(String blockId)
	{
		Log.e("MobgiAd", "ad present analysis.");
		MobgiAdInfo adinfo = MobgiAd.getCachedAd(1, blockId);
		if(null == adinfo)
		{
			return ;
		}
		else
		{
			MobgiAd.analysisAdImpression(adinfo.id);
		}	
	}

	
	public static void AdOnclick(final  String blockId)
	{
		Log.e("MobgiAd", "click ad");
		MobgiAdInfo adinfo = MobgiAd.getCachedAd(1, blockId);
		if(null == adinfo)
		{
			return ;
		}
		else
		{
			adinfo.onClick();
		}	

	}
	
	public static void AdButtonOnclick(final  String halfid)
	{
		Log.e("MobgiAd", "button click ad");
		// Shows the list ad view on mActivity; dismissal is only logged.
		MobgiAd.showListAdView(mActivity, new MobgiAd.AdListEventListener() {
            
            @Override
            public void onAdDismiss() {
            	Log.e("MobgiAd", "Ad button dismiss.");
            }
        });
	}
	
}
