/*
 * UI-thread handler for a forced bind that the server answered with a false status: it shows the
 * network failure toast and reports false to resultCallback when one is set.
 */
package com.fendedex.model;

import android.widget.Toast;

import com.fendedex.sdk.r.R;

final class AppUtils$7$3 implements Runnable {
    AppUtils$7$3() {
    }
    
    @Override
    public final void run() {
        Toast.makeText(AppUtils.mActivity, R.string.network_fail, 
                Toast.LENGTH_LONG).show();
        if (AppUtils.resultCallback != null) {
            AppUtils.resultCallback.callback(false);
        }
    }
}
