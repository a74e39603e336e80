/*
 * UI-thread runnable that shows the captured advertising id in a long toast on the given activity;
 * a null id appears as the text "null" because the id is joined into the message with string
 * concatenation.
 */
package com.fendedex.model;

import android.app.Activity;
import android.widget.Toast;

final class AppUtils$13$2 implements Runnable {
    private final Activity val$activity;
    private final String val$adId;
    
    AppUtils$13$2(Activity activity, String adId) {
        val$activity = activity;
        val$adId = adId;
    }
    
    @Override
    public final void run() {
        Toast.makeText(val$activity, "AdvertisingId:" + val$adId, 
                Toast.LENGTH_LONG).show();
    }
}
