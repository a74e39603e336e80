/*
 * Reports a Google sign-in as failed: the GoogleLogin's callback gets false and the network
 * failure toast is shown; because of the Toast, it must run on the UI thread.
 */
package com.fendedex.model;

import android.widget.Toast;

import com.fendedex.sdk.r.R;

final class AppUtils$GoogleLogin$3$2 implements Runnable {
    final AppUtils$GoogleLogin$3 this$1;

    AppUtils$GoogleLogin$3$2(AppUtils$GoogleLogin$3 signin) {
        this.this$1 = signin;
    }

    @Override
    public final void run() {
        this.this$1.this$0.callback.callback(false, null);
        Toast.makeText(this.this$1.this$0.activity, R.string.network_fail,
                Toast.LENGTH_LONG).show();
    }
}
