/*
 * Routes purchase, redeem, notice and gift requests to the Skynet SDK and reports results back
 * through JniBnBHelper's native methods. Each request method builds a message and posts it to
 * fiapHandler, which makes the Skynet call on that handler's thread; the SDK callbacks then call
 * the matching native method. Queries for purchase state and sound status call Skynet directly.
 * init must receive a handler and the constructor an activity before any request, because messages
 * come from mHandler.obtainMessage and SDK calls use mActivity.
 */
package com.weltatro.ttppt.free.iap;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.weltatro.ttppt.free.BnBAndroid;
import com.weltatro.ttppt.free.JniBnBHelper;
import com.dornero.android.Skynet;
import com.dornero.android.SkynetNotice;

import java.util.List;

public class DSInPurchase  {

	/**
	 * mActivity
	 */
	static Activity mActivity;
        
    /**
     * mHandler
     */
    private static Handler mHandler;
    
    /**
     * Message codes read by fiapHandler; they only need to differ from each other.
     */
    static int MSG_PAY = 1;
    static int MSG_REDEEM = 2;
    static int MSG_NOTICE = 3;
    static int MSG_GIVENS = 4;
    
	/**
	 * Last notice text; set to null on each notice request and filled when the SDK returns data.
	 */
	static String mNoticeContent = null;
	
	
	/**
     * 
     * @param handler
     */
    public static void init(Handler handler) {
        mHandler = handler;
    }
	
	
	
    /**
     * Each instance sets mActivity, so a recreated game activity replaces the destroyed one.
     */
    public DSInPurchase(BnBAndroid activity) {
	    	mActivity = activity;
	}

    
	
	/**
	 * Being static, it binds to the looper of the thread that initializes the class;
	 * BnBAndroid.onCreate constructs DSInPurchase on the main thread, which does this unless the
	 * class was used earlier.
	 */
	static Handler fiapHandler = new Handler()
	{
		
		@Override
		public void handleMessage(Message msg) {
			int type = msg.what;
			if ( type== MSG_PAY)
			{
				// obj holds a boxed Integer, since DXPay autoboxes the id; the final copy lets
				// both callbacks report the same id. Ids outside 200–212 give a null identifier.
				final int productId = (Integer)msg.obj;
				String strPid = getStringFromPid(productId);
				Skynet.purchaseProduct(mActivity, strPid ,new Skynet.PurchaseCallback(){

					@Override
					public void onPurchaseSucceeded(String identifier) {
						Log.i("SMSListener", "\u0123\u02bd"+identifier+"\ufffd\u047c\u01b7\ufffd\ufffd\ufffd\ufffd,\ufffd\u063f\ufffd\ufffd\u0474\ufffd.");
						// Native code gets 0 for success here and -1 from the failure branch.
						JniBnBHelper.IAPResult(productId, 0);
					}
					
					@Override
					public void onPurchaseFailed(String identifier, String errorText) {
						Log.e("SMSListener", "\ufffd\u01b7\ufffd\u02a7\ufffd\ufffd!\u0123\u02bd:["+identifier+"] \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd:"+errorText);
						JniBnBHelper.IAPResult(productId, -1);
					}
				});
			}
			else if(type == MSG_GIVENS){
				Log.e("getGivensListForProduct", "handle MSG_GIVENS");
				// On success the givens string goes to native code; onFailed sends nothing back,
				// so native code gets no reply in that case.
				Skynet.getGivensListForProduct(new Skynet.SkynetCallBack(){

					@Override
					public void onFailed(String error) {
						
					}

					@Override
					public void onSucceeded(String givens) {
						JniBnBHelper.ReturnGivens(givens);
						Log.e("getGivensListForProduct", givens);
					}
				});
			}
			else if(type == MSG_NOTICE){
				mNoticeContent = null;
				// Notices are fetched only once Skynet has finished initializing; otherwise the
				// request ends with a log line and no native reply.
				if(Skynet.isSdkInitCompleted())
				{
					Skynet.getNoticeContent(new Skynet.OnNoticeCallBack() {
						public void onSucceeded(List<SkynetNotice> data) {
							Log.i("getNoticeContent","onSucceeded, msg="+data.toString());
							mNoticeContent = data.toString();
							// Native code receives the list's toString text, not a structured
							// form.
							JniBnBHelper.ReturnNotice(mNoticeContent);
						}


						@Override
						public void onFailed(String error) {
							Log.i("getNoticeContent","onFailed, msg="+error);
						}
					});
				}
				else
				{
					Log.i("getNoticeContent","isSdkInitCompleted false!!!");
				}
			}
			else if(type == MSG_REDEEM)
			{
				 // The redeem result arrives as a product identifier; failures are ignored.
				 Skynet.showRedeemView(mActivity, new Skynet.RedeemListener(){

			            @Override
			            public void onRedeemFail(String arg0) {
			            }

			            @Override
			            public void onRedeemSucceed(String arg0) {
			            		// Reverses getStringFromPid for 200 and 203–212, so
			            		// "com.weltatro.ttppt.free.coin2100" gives 206. The relife and
			            		// moretime identifiers and any unknown one leave 0, which is still
			            		// sent. The two tables must be changed together.
			            		int nId = 0;
			            		if( arg0.equals("com.weltatro.ttppt.free.promotepackage"))
			            		{
			            			nId = 203;
			            		}
			            		else if(arg0.equals("com.weltatro.ttppt.free.jokepackage"))
			            		{
			            			nId = 204;
			            		}
			            		else if(arg0.equals("com.weltatro.ttppt.free.coin1000"))
			            		{
			            			nId = 205;
			            		}
			            		else if(arg0.equals("com.weltatro.ttppt.free.coin2100"))
			            		{
			            			nId = 206;
			            		}
			            		else if(arg0.equals("com.weltatro.ttppt.free.coin6000"))
			            		{
			            			nId = 207;
			            		}
			            		else if(arg0.equals("com.weltatro.ttppt.free.diamond60"))
			            		{
			            			nId = 208;
			            		}
			            		else if(arg0.equals("com.weltatro.ttppt.free.diamond200"))
			            		{
			            			nId = 209;
			            		}
			            		else if(arg0.equals("com.weltatro.ttppt.free.diamond350"))
			            		{
			            			nId = 210;
			            		}
			            		else if(arg0.equals("com.weltatro.ttppt.free.diamond1280"))
			            		{
			            			nId = 211;
			            		}
			            		else if(arg0.equals("com.weltatro.ttppt.free.diamond130"))
			            		{
			            			nId = 212;
			            		}
			            		else if(arg0.equals("com.weltatro.ttppt.free.active"))
			            		{
			            			nId = 200;
			            		}
			            		
								String  test = String.format("onRedeemSucceed nId:%d", nId);
								System.out.println(test);
			            		JniBnBHelper.ReturnRedeemResult(nId);

			            }
			        });
			}
		}
		
	};
	

	/**
	 * Queues a purchase for productId. The message is obtained from mHandler, but
	 * fiapHandler.sendMessage retargets it to fiapHandler, so init must already have run.
	 */
	public static void  DXPay(int productId)
	{
		
		Message msg = mHandler.obtainMessage();
		msg.what = MSG_PAY;
		msg.obj = productId;
		fiapHandler.sendMessage(msg);
		
	}
	

	public static int isOperaterVersion(){
		if(Skynet.isOperaterVersion()){}
		return 0;
	}
	
	/**
	 * Maps the SDK sound status to the code expected by the native side.
	 */
	public static int isSoundEnable(){
		// Maps Skynet status 2 to 0, 1 to 1 and 3 to 2. Any other status, or an SDK that has not
		// finished initializing, gives 3; status 3, for example, returns 2.
		int ret = 3;
		
		if(Skynet.isSdkInitCompleted())
		{
			int nStatus = Skynet.getSoundStatus();
			Log.e("music", String.format("music sound status:%d", nStatus));
			if(nStatus == 2)
			{
				ret =  0;
			}
			else if(nStatus == 1)
			{
				ret =  1;
			}
			else if(nStatus == 3)
			{
				ret =  2;
			}
			else
			{
				ret = 3;
			}
		}
		else
		{
			Log.e("music", "skynet isn't Init Completed!!!");
	 		ret = 3;
		}
		
		return ret;
		
	}
	
	
	public static void  notifySDKExit()
	{
		
		// Confirming ends the process at once with System.exit(0); cancelling only logs.
		Skynet.showExit(mActivity, new Skynet.ExitCallback(){
			@Override
			public void onExitConfirmed() {
			    Log.v("onexit", "confirm to exit!");
			    System.exit(0);
			}

			@Override
			public void onExitCanceled() {
				Log.v("onexit", "cancel to exit!");
			}
		});
	}
	
	
	/*
	 *  isProductPurchased
	 */
	public static  int  isProductPurchased(int productId){
     	// Returns 1 if Skynet reports the identifier as purchased, otherwise 0; an unmapped id
     	// passes a null identifier.
     	String strPid = getStringFromPid(productId);
		int ret = 0;
		if(Skynet.isProductPurchased(strPid))
		{
			ret = 1;
		}
		else
		{
			ret = 0;
		}
		return ret;
	}

	/*
	 * show Redeem View
	 */
	public static  void  showRedeemView(){
		// Redeem, notice and givens requests are queued the same way as DXPay; only givens
		// attaches an object.
		Message msg = mHandler.obtainMessage();
		msg.what = MSG_REDEEM;
		fiapHandler.sendMessage(msg);
	}
	
	public static  void  getNoticeContent(){
		Message msg = mHandler.obtainMessage();
		msg.what = MSG_NOTICE;
		fiapHandler.sendMessage(msg);
		
	}
	
	public static void getGivensForProduct(int productId){
		Message msg = mHandler.obtainMessage();
		msg.what = MSG_GIVENS;
		msg.obj = productId;
		fiapHandler.sendMessage(msg);
	}
	
	/**
	 * Returns null for any id outside 200–212; 205, for example, gives the coin1000 identifier.
	 */
	public static String  getStringFromPid(int productId)
	{
		String strPid = null;
		switch(productId)
		{
		case 200:
			strPid = "com.weltatro.ttppt.free.active";
			break;
		case 201:
			strPid = "com.weltatro.ttppt.free.relife";
			break;
		case 202://more time
			
			strPid = "com.weltatro.ttppt.free.moretime";
			break;
		case 203://promote package
			strPid = "com.weltatro.ttppt.free.promotepackage";
			break;
		case 204://joke package
			strPid = "com.weltatro.ttppt.free.jokepackage";
			break;
		case 205:
			strPid = "com.weltatro.ttppt.free.coin1000";
			break;
		case 206:
			strPid = "com.weltatro.ttppt.free.coin2100";
			break;
		case 207:
			strPid = "com.weltatro.ttppt.free.coin6000";
			break;
		case 208:
			strPid = "com.weltatro.ttppt.free.diamond60";
			break;
		case 209:
			strPid = "com.weltatro.ttppt.free.diamond200";
			break;
		case 210:
			strPid = "com.weltatro.ttppt.free.diamond350";
			break;
		case 211:
			strPid = "com.weltatro.ttppt.free.diamond1280";
			break;
		case 212:
			strPid = "com.weltatro.ttppt.free.diamond130";
			break;
		default :
			break;
		}
		return strPid;
	}
}
