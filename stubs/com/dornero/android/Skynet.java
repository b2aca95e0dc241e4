/*
 * Stand-in for the Skynet billing and sign-in SDK. No store, server or account is reached:
 * purchases answer unpaid and redeem codes fail unless a test's own call (the set... methods) says
 * otherwise; givens, notices and the sound status are what a test set, as the server would send
 * them; the exit dialog is shown on the given activity and always cancelled. What the game hands
 * in is logged under the tag "Skynet".
 */
package com.dornero.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Skynet {

	private static final String TAG = "Skynet";

	private static boolean initialized;
	private static boolean paid;
	private static final Set<String> purchased = new HashSet<String>();
	private static String redeemIdentifier;
	private static String givens;
	private static List<SkynetNotice> notices;
	private static int soundStatus;

	public interface SkynetInterface {
		void onUserLoggedIn(SkynetUser user);
	}

	public interface PurchaseCallback {
		void onPurchaseSucceeded(String identifier);
		void onPurchaseFailed(String identifier, String errorText);
	}

	public interface SkynetCallBack {
		void onSucceeded(String result);
		void onFailed(String error);
	}

	public interface OnNoticeCallBack {
		void onSucceeded(List<SkynetNotice> data);
		void onFailed(String error);
	}

	public interface RedeemListener {
		void onRedeemSucceed(String identifier);
		void onRedeemFail(String error);
	}

	public interface ExitCallback {
		void onExitConfirmed();
		void onExitCanceled();
	}

	public static void initialize(Context context, SkynetSettings settings, SkynetInterface listener, boolean debug) {
		Log.i(TAG, "initialize " + settings.desc + " " + settings.info);
		initialized = true;
	}

	public static boolean isSdkInitCompleted() {
		return initialized;
	}

	public static void setCurrentActivity(Activity activity) {
		Log.i(TAG, "setCurrentActivity " + activity.getClass().getSimpleName());
	}

	public static void purchaseProduct(Activity activity, String identifier, PurchaseCallback callback) {
		if (paid) {
			purchased.add(identifier);
			callback.onPurchaseSucceeded(identifier);
		} else {
			callback.onPurchaseFailed(identifier, "not paid");
		}
	}

	public static boolean isProductPurchased(String identifier) {
		return purchased.contains(identifier);
	}

	public static void showRedeemView(Activity activity, RedeemListener listener) {
		if (redeemIdentifier != null) {
			listener.onRedeemSucceed(redeemIdentifier);
		} else {
			listener.onRedeemFail("invalid code");
		}
	}

	public static void getGivensListForProduct(SkynetCallBack callback) {
		if (givens != null) {
			callback.onSucceeded(givens);
		} else {
			callback.onFailed("no givens");
		}
	}

	public static void getNoticeContent(OnNoticeCallBack callback) {
		if (notices != null) {
			callback.onSucceeded(notices);
		} else {
			callback.onFailed("no notice");
		}
	}

	public static int getSoundStatus() {
		return soundStatus;
	}

	public static boolean isOperaterVersion() {
		return false;
	}

	public static void showExit(Activity activity, ExitCallback callback) {
		// Confirming would end the process, so the stand-in's player always stays.
		Dialog exit = new Dialog(activity);
		exit.show();
		exit.cancel();
		callback.onExitCanceled();
	}

	/** Test control: whether the next purchases are paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/** Test control: the identifier that the entered redeem code gives, or null for a bad code. */
	public static void setRedeemIdentifier(String identifier) {
		redeemIdentifier = identifier;
	}

	/** Test control: the givens payload that the server sends. */
	public static void setGivens(String payload) {
		givens = payload;
	}

	/** Test control: the notices that the server publishes. */
	public static void setNotices(List<SkynetNotice> list) {
		notices = list;
	}

	/** Test control: the sound status that the server sends. */
	public static void setSoundStatus(int status) {
		soundStatus = status;
	}
}
