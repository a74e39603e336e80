/*
 * UI-thread runnable that shows a long toast on the given activity saying the Google service is
 * not implemented; Toast needs a looper thread, so it is posted rather than run from a worker.
 */
package com.fendedex.model;

import android.app.Activity;
import android.widget.Toast;

final class AppUtils$13$1 implements Runnable {
    private final Activity val$activity;
    
    AppUtils$13$1(Activity activity) {
        val$activity = activity;
    }
    
    @Override
    public final void run() {
        Toast.makeText(val$activity, "google service not implement", 
                Toast.LENGTH_LONG).show();
    }
}
