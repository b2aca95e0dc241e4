/*
 * Validates a payment request and hands it to the EgamePay SDK on the main thread. pay needs a
 * product id from the request and an integer channel from configuration, then posts a PayTask with
 * both. startEgamePay passes them to EgamePay.pay with a PayCallback. onWindowFocusChanged reports
 * OK through pendingHandler when the window regains focus while awaitingFocus is set. isEnabled
 * depends on which SDK classes are loadable.
 */
package com.dornero.android.payment.ct.published;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.egame.terminal.smspay.EgamePay;

import com.s1.lib.config.LibConfig;
import com.s1.lib.internal.ConfigManager;
import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;
import com.s1.lib.plugin.interfaces.AbstractPaymentPlugin;

import java.util.HashMap;

public class TelecomPlugin extends AbstractPaymentPlugin {
    private static final String TAG = "TelecomPublishedPlugin";
    // handler notified once the window regains focus after a payment
    PluginResultHandler pendingHandler;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread calls pay.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cleared after the OK report, so a later focus gain reports nothing until the flag is set
     * again.
     */
    boolean awaitingFocus = false;

    @Override
    public void pay(HashMap<String, Object> params, PluginResultHandler handler) {
        String productId = (String) params.get("ctp_product");
        String productChannel = ConfigManager.getInstance().getString("ctp_channel");

        // A missing id or channel reports ERROR "not_supported" instead of throwing; with a null
        // handler pay just returns.
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(productChannel)) {
            Log.e(TAG, "make sure 'ctp_product' and 'ctp_channel' is configed, case sensitive");
            if (handler != null) {
                handler.onHandlePluginResult(new PluginResult(PluginResult.Status.ERROR, "not_supported"));
            }
            return;
        }

        int channel;
        try {
            // A non-numeric channel such as "abc" throws a RuntimeException rather than reaching
            // the handler.
            channel = Integer.parseInt(productChannel);
        } catch(Exception e) {
            throw new RuntimeException("'ctp_channel' is expected to be a integer");
        }

        // The cast throws ClassCastException if "context" holds anything but an Activity.
        Activity context = (Activity) params.get("context");

        if (LibConfig.DEBUG) {
            Log.i(TAG, "pay");
        }

        PayTask task = new PayTask(this, context, productId, channel, handler);
        // Posting defers the task, so pay returns before any payment starts.
        mainHandler.post(task);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        if (hasFocus && awaitingFocus && pendingHandler != null) {
            pendingHandler.onHandlePluginResult(new PluginResult(PluginResult.Status.OK));
            awaitingFocus = false;
        }
    }

    @Override
    protected void onInitialize(Context context) {
    }

    void startEgamePay(Activity activity, String productId, int channel, PluginResultHandler handler) {
        EgamePay.pay(activity, productId, channel, new PayCallback(this, handler));
    }

    @Override
    public boolean isEnabled() {
        boolean found = false;
        // enabled only when the older EgameFee SDK is absent and EgamePay is present
        try {
            // With initialize set to false the class loads without running its static
            // initializers; if EgameFee loads, found stays false.
            Class.forName("cn.egame.terminal.smspay.EgameFee", false, this.getClass().getClassLoader());
        } catch (Exception e) {
            try {
                Class.forName("cn.egame.terminal.smspay.EgamePay", false, this.getClass().getClassLoader());
                found = true;
            } catch (Exception e1) {
            }
        }
        return found;
    }

    @Override
    public String getPayChannelId() {
        return ConfigManager.getInstance().getString("ctp_channel");
    }
}
