/*
 * Static bridge between native game code and Android. It keeps the handler and device id set by
 * BnBAndroid, turns a market link into an OPEN_URL message for that handler, and declares the
 * native callbacks through which Java returns share, purchase, redeem, time and notice results.
 */
package com.weltatro.ttppt.free;

import android.os.Handler;
import android.os.Message;

public class JniBnBHelper {

	/**
	 * mHandler
	 */
	private static Handler mHandler;
	
	/**
	 * mDeviceId
	 */
	private static String mDeviceId;

	
	/**
	 * 
	 * @param handler
	 */
	public static void init(Handler handler) {
		mHandler = handler;
	}
	
	/**
	 * Stores the device id, falling back to a fixed id when none is available.
	 */
	public static void setDevieId(String deviceId)
	{
	
		// A null id is replaced by a fixed one, so getDeviceId returns non-null once this has run.
		if (null != deviceId)
		{
			mDeviceId = deviceId ;
		}
		else
		{
			mDeviceId = "860954029522031";
		}
	}
	
	/**
	 * 	商城链接地址
	 */
	public static void goToComment(String market) {
	    // Requires init first; the message is handled on the thread of BnBAndroid's handler.
	    Message msg = mHandler.obtainMessage(); 
		msg.what = BnBAndroid.OPEN_URL; 
		msg.obj = market ;
		msg.sendToTarget();
	}
	
	
	/**
	 * @return getDeviceId
	 */
	public static String getDeviceId()
	{
		return mDeviceId;
	}


	
	public static String getNetTime(){
		System.out.println("getNetTime here!!!");
		new Thread(new GetNettimeThread()).start();
		// Returns this fixed string at once, without waiting for the thread it just started.
		return "1900-1-1";
	}
	
	
	public static native void ShareResult(int nId);
	public static native void IAPResult(int productId, int errorCode);
	public static native void ReturnGivens(String gift);
	public static native void ReturnRedeemResult(int product_id);
	public static native void ReturnNettime(String time);
	public static native void ReturnNotice(String notice);

	
	public static native String GetString1();
	public static native String GetString2();
}
