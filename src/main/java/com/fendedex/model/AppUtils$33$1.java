/*
 * UI-thread runnable that reports a failed Facebook login to AppUtils.loginCallback with an empty
 * bundle, then shows the Facebook login failure message in a long toast on the given activity.
 */
package com.fendedex.model;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.fendedex.sdk.r.R;

final class AppUtils$33$1 implements Runnable {
    private final Activity val$activity;
    
    AppUtils$33$1(Activity activity) {
        val$activity = activity;
    }
    
    @Override
    public final void run() {
        AppUtils.loginCallback.callback(false, new Bundle());
        Toast.makeText(val$activity, R.string.CODE_FB_LOGIN_FAIL, 
                Toast.LENGTH_LONG).show();
    }
}
