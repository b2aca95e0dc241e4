/*
 * Static wrappers over MobclickAgent for events, timed events, page views and online parameters.
 * Every method checks the context stored by InitCtx first. Calls made before that are silently
 * skipped, and GetOnlineParam returns null.
 */
package com.weltatro.ttppt.free;

import android.annotation.SuppressLint;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UmengStatistics {
	
	/**
	 * Holds the activity passed from onCreate; nothing here clears it.
	 */
	private static Context  ctxMainContext = null;

	public static void InitCtx(Context ctx)
	{
		ctxMainContext = ctx;
	}
	
	/**
	 * @param strId
	 */
	public static void NewEvent(String strId)
	{	 
		if(null != ctxMainContext)
			MobclickAgent.onEvent(ctxMainContext, strId);
	}
	
	/**
	 * onPageStart and onPageEnd take no context, but these calls are still skipped until InitCtx
	 * runs.
	 */
	public static void beginPageView(String strId)
	{	 
		if(null != ctxMainContext)
			MobclickAgent.onPageStart(strId);
	}
	
	public static void endPageView(String strId)
	{	 
		if(null != ctxMainContext)
			MobclickAgent.onPageEnd(strId);
	}
	
	/**
	 * @param strId
	 * @param levelLabel
	 */
	public static void NewEventWithLabel(String strId,String levelLabel)
	{	
		if(null != ctxMainContext)
			MobclickAgent.onEvent(ctxMainContext, strId, levelLabel);
	}
	
	/**
	 * @param strId
	 */
	public static void BeginEvent(String strId)
	{
		if(null != ctxMainContext)
			MobclickAgent.onEventBegin(ctxMainContext, strId);
	}
	
	/**
	 * @param strId
	 */
	public static void EndEvent(String strId)
	{
		if(null != ctxMainContext)
			MobclickAgent.onEventEnd(ctxMainContext, strId);
	}

	/**
	 * @param strId
	 * @param durationLabel
	 * @param msDuration
	 */
	@SuppressLint("DefaultLocale")
	public static void ModeTimeReport(String strId,int durationLabel,int msDuration)
	{
		if(null != ctxMainContext)
		{
			// durationLabel is sent as its decimal text, so 3 becomes "3".
			MobclickAgent.onEventDuration(ctxMainContext, strId, String.format("%d", durationLabel), msDuration);
		}
	}
	
	/**
	 * @param strItemType
	 * @param item
	 * @param msSpend
	 */
	public static void InPurchaseReport(String strItemType,String item,int msSpend)
	{
		if(null != ctxMainContext)
		{
			MobclickAgent.onEventDuration(ctxMainContext, strItemType, item, msSpend*1000);
		}
	}
	
	/**
	 * 更新在线参数
	 */
	public static void UpdateOnlineParams()
	{
		if(null != ctxMainContext)
		{
			MobclickAgent.updateOnlineConfig(ctxMainContext);
		}
	}
	
	/**
	 * 获取在线参数
	 */
	public static String GetOnlineParam(String key)
	{
		if(null != ctxMainContext)
		{
			 return MobclickAgent.getConfigParams(ctxMainContext, key);
		}
		
		return null;
	}
}
