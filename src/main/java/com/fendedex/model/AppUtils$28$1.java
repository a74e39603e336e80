package com.fendedex.model;

import android.util.Log;

/**
 * Facebook share callback that passes the share result to the ShareContentRef's callback. It does
 * so only when both the ref and its callback are non-null; otherwise the result is only logged.
 */
final class AppUtils$28$1 implements FacebookCalls.ShareCallback {
    private final ShareContentRef val$ref;
    
    AppUtils$28$1(ShareContentRef ref) {
        val$ref = ref;
    }
    
    @Override
    public final void status(boolean success) {
        AppUtils.LOG.info("share status callback");
        if (val$ref != null && val$ref.getCallback() != null) {
            AppUtils.LOG.info("share start to callback app");
            val$ref.callback(success);
            Log.w("ShareActivity", "share start to callback app");
        }
    }
}
