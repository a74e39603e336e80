/*
 * Login callback used before a purchase. A successful login goes straight on to AppUtils.startPay
 * with the captured activity, product id and payload. A failed login reports the purchase as
 * failed to AppUtils.payCallback, with the same product id and payload, when that callback is set.
 */
package com.fendedex.model;

import android.app.Activity;
import android.os.Bundle;

final class AppUtils$37$1 implements LoginCallback {
    private final Activity val$activity;
    private final String val$productId;
    private final String val$payload;
    
    AppUtils$37$1(Activity activity, String productId, String payload) {
        val$activity = activity;
        val$productId = productId;
        val$payload = payload;
    }
    
    @Override
    public final void callback(boolean status, Bundle user) {
        if (status) {
            AppUtils.startPay(val$activity, val$productId, val$payload);
        } else if (AppUtils.payCallback != null) {
            AppUtils.payCallback.callback(false, val$productId, val$payload);
        }
    }
}
