/*
 * Runs on the executor from AppUtils.startPay. Every path past the sign-in check ends at
 * payCallback, because each failure along the way is caught and leaves paid false.
 */
package com.fendedex.model;

import android.app.Activity;

import com.android.vending.billing.InAppBilling;
import com.google.gson.JsonObject;

// Signs the device in first when it isn't; then startorder, Google Play billing and
// finishgoogleorder; payCallback is told true only when the order finished.
final class AppUtils$37 implements Runnable {
    /**
     * The pay channel number that startOrder is given for Google Play.
     */
    private static final int PAY_CHANNEL_GOOGLE = 1;
    private final Activity val$activity;
    private final String val$productId;
    private final String val$payload;

    AppUtils$37(Activity activity, String productId, String payload) {
        val$activity = activity;
        val$productId = productId;
        val$payload = payload;
    }

    @Override
    public final void run() {
        // Without a unid no order can start, so AppUtils.login runs with AppUtils$37$1 holding the
        // same product and payload; this run returns without telling payCallback.
        if (StringUtils.isEmpty(AppUtils.getUnid())) {
            AppUtils.login(val$activity, new AppUtils$37$1(val$activity, val$productId, val$payload));
            return;
        }
        boolean paid = false;
        try {
            JsonObject order = AccountServer.startOrder(AppUtils.getUnid(), val$productId,
                    PAY_CHANNEL_GOOGLE, val$payload);
            AppUtils.LOG.info("startorder:{}", order);
            // The server's order_txid is passed to InAppBilling.purchase, which links the Play
            // purchase to the server order.
            if (order != null && order.get("code").getAsInt() == 1000) {
                InAppBilling.Purchase purchase = InAppBilling.purchase(val$activity, val$productId,
                        order.getAsJsonObject("data").get("order_txid").getAsString());
                // A null purchase leaves paid false and skips finishgoogleorder.
                if (purchase != null) {
                    JsonObject result = AccountServer.finishGoogleOrder(purchase.originalJson, purchase.signature);
                    AppUtils.LOG.info("finishgoogleorder:{}", result);
                    // paid is true only when finishgoogleorder answers code 1000.
                    paid = result != null && result.get("code").getAsInt() == 1000;
                }
            }
        } catch (Exception e) {
            AppUtils.LOG.warn("Exception", e);
        }
        // payCallback is read now, so the callback last set by initChargeCallback is told; if none
        // is set, the result is dropped.
        if (AppUtils.payCallback != null) {
            AppUtils.payCallback.callback(paid, val$productId, val$payload);
        }
    }
}
