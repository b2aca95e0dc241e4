/*
 * Main Cocos2d-x activity that connects the native game library to the Java SDKs. onCreate passes
 * mHandler to JniBnBHelper and DSInPurchase, stores the device id and registers WXEntryActivity.
 * It then starts Skynet, the Mobgi ad SDK and Umeng analytics, in that order. onResume and onPause
 * forward the lifecycle to Skynet and MobclickAgent, and mHandler opens the URLs that
 * JniBnBHelper.goToComment queues.
 */
package com.weltatro.ttppt.free;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.weltatro.ttppt.free.iap.DSInPurchase;
import com.weltatro.ttppt.free.wxapi.WXEntryActivity;
import com.mobgi.android.MobgiAd;
import com.dornero.android.Skynet;
import com.dornero.android.SkynetSettings;
import com.dornero.android.SkynetUser;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

@SuppressLint("HandlerLeak")
public class BnBAndroid extends Cocos2dxActivity {
	
	/**
	 * OPEN_URL
	 */
	public static final int OPEN_URL 	= 1;
	
	/**
	 * OPEN_IAP
	 */
	public static final int OPEN_IAP 	= 2;

	/**
	 * wxActivity
	 */
	public WXEntryActivity wxActivity;
	
	private DSInPurchase dsInPurchase ; 
	
	
	private BnBMobgiAd bnbMobgiAd ;

	static {
		// Runs once when the class is initialized, so the library is loaded before onCreate makes
		// its first native calls.
		System.loadLibrary("game");
	}	

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	//TelephonyManager
    	
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		
    	//Jni Helper
    	JniBnBHelper.init(mHandler);
    	// JniBnBHelper.init must come before any goToComment call. getDeviceId may return null,
    	// and setDevieId then stores a fixed fallback id.
    	JniBnBHelper.setDevieId(tm.getDeviceId());
    	
    	//WeiXinAPI
    	wxActivity = new WXEntryActivity();
    	wxActivity.regToWX(this);
    	
    	//DSInPurchase
    	dsInPurchase = new DSInPurchase(this);
    	// The request methods of DSInPurchase obtain their messages from this handler, so init
    	// must run before any of them; the constructor above supplies the activity they use.
    	DSInPurchase.init(mHandler);
    	
		//Skynet
    	String desc = JniBnBHelper.GetString1();
    	String info = JniBnBHelper.GetString2();
		// Skynet gets two strings read from native code just above; its login callback only logs
		// the user name.
		Skynet.initialize(this, new SkynetSettings(desc, info) ,new Skynet.SkynetInterface() {
			@Override
			public void onUserLoggedIn(SkynetUser user) {
				Log.v("test", String.format("onUserLoggedIn(SkynetUser), nickname=%s", user.username));
			}
			
		}, true);
		
		//mobgiAD
		bnbMobgiAd = new BnBMobgiAd(this);
		// The constructor above stored this activity in BnBMobgiAd's static field, which its ad
		// calls pass to MobgiAd.
		Log.d("MobgiAd", "MobgiAD before initialize.");
		MobgiAd.initialize(this, "YOUR_MOBGI_APP_KEY",
				new MobgiAd.InitializeListener() {

					@Override
					public void onInitializeFinish() {
						Log.d("MobgiAd",
								"MobgiAD initialize successed.");
					}
				});
		Log.d("MobgiAd", "MobgiAD end initialize.");
		
		//UmengStatistics
		UmengStatistics.InitCtx(this);
		MobclickAgent.setDebugMode(BuildConfig.DEBUG);
		// InitCtx must come first; until it runs, every UmengStatistics call is skipped.
		UmengStatistics.UpdateOnlineParams();
    }
    
    @Override
    protected void onResume() {
    	System.out.println("call on resume!!!");
        super.onResume();
        // Points Skynet at this activity again after every resume, including the first one after
        // onCreate.
        Skynet.setCurrentActivity(this);
        MobclickAgent.onResume(this);
        UmengStatistics.UpdateOnlineParams();
    }
    
    @Override
    protected void onPause() {
    	System.out.println("call on pause!!!");
    	super.onPause();
    	MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onDestroy() {
    	System.out.println("call on destory!!!");
    	super.onDestroy();
    }
    
    /**
     * Created during instance construction with no looper given, so it handles messages on the
     * thread that built the activity. Only OPEN_URL is acted on; every other code is ignored.
     */
    private Handler mHandler = new Handler() {   
    	@Override   
    	public void handleMessage(Message msg) {  
    	  switch (msg.what) {
    	  case OPEN_URL:   
    		{  
    		  // goToComment puts its market argument here as a String.
    		  String strUrl = (String)msg.obj;
		      Uri uri = Uri.parse(strUrl); 
		      Intent it = new Intent(Intent.ACTION_VIEW, uri);
		      // This targets one browser component first; where that component is absent, the
		      // system picks the app for the link, such as the store for market links.
		      it.setClassName("com.android.browser", "com.android.browser.BrowserActivity"); 
		      try {
		    	  startActivity(it);
		      } catch (ActivityNotFoundException e) {
		    	  it.setComponent(null);
		    	  startActivity(it);
		      }
		}
    	    break;   
    	  default:
    		  break;
    	}
      }
    }; 
}
