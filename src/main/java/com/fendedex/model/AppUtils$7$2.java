/*
 * UI-thread success handler for the account binding: it toasts the success message and reports
 * true to AppUtils.resultCallback when one is set.
 */
package com.fendedex.model;

import android.widget.Toast;

import com.fendedex.sdk.r.R;

final class AppUtils$7$2 implements Runnable {
    AppUtils$7$2() {
    }
    
    @Override
    public final void run() {
        Toast.makeText(AppUtils.mActivity, R.string.CODE_SUCCESS, 
                Toast.LENGTH_LONG).show();
        if (AppUtils.resultCallback != null) {
            AppUtils.resultCallback.callback(true);
        }
    }
}
