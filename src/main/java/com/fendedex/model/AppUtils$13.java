/*
 * Started by initial only when debugable is set. It looks up the advertising id off the UI thread
 * and posts the outcome back to the activity's UI thread.
 */
package com.fendedex.model;

import android.app.Activity;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

final class AppUtils$13 implements Runnable {
    private final Activity val$activity;

    AppUtils$13(Activity activity) {
        val$activity = activity;
    }

    @Override
    public final void run() {
        try {
            String adId = AdvertisingIdClient.getAdvertisingId(val$activity);
            val$activity.runOnUiThread(new AppUtils$13$2(val$activity, adId));
        } catch (Exception e) {
            // Any exception is logged and posts AppUtils$13$1 in place of AppUtils$13$2.
            AppUtils.LOG.warn("Exception", e);
            val$activity.runOnUiThread(new AppUtils$13$1(val$activity));
        }
    }
}
