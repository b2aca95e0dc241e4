package com.weltatro.ttppt.free.wxapi;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's entry activity for this app; regToWX registers the app with WeChat.
 */
public class WXEntryActivity extends Activity {

	/**
	 * APP_ID
	 */
	public static final String APP_ID = "YOUR_WEIXIN_APP_ID";

	/**
	 * api
	 */
	private IWXAPI api;

	public void regToWX(Context context) {
		api = WXAPIFactory.createWXAPI(context, APP_ID, true);
		api.registerApp(APP_ID);
	}
}
