/*
 * UI-thread runnable used when the Facebook sign-in request throws: it reports failure to
 * loginCallback with an empty bundle and toasts the Facebook login failure.
 */
package com.fendedex.model;

import android.os.Bundle;
import android.widget.Toast;

import com.fendedex.sdk.r.R;

final class AppUtils$34$2$2 implements Runnable {
    AppUtils$34$2$2() {
    }
    
    @Override
    public final void run() {
        AppUtils.loginCallback.callback(false, new Bundle());
        Toast.makeText(AppUtils.mActivity, R.string.CODE_FB_LOGIN_FAIL, 
                Toast.LENGTH_LONG).show();
    }
}
