/*
 * Facebook app-invite callback that passes the invite result to the AppInviteRef's callback. It
 * does so only when both the ref and its callback are non-null; otherwise the result is only
 * logged.
 */
package com.fendedex.model;

import android.util.Log;

final class AppUtils$25$1 implements FacebookCalls.AppInviteCallback {
    private final AppInviteRef val$ref;
    
    AppUtils$25$1(AppInviteRef ref) {
        val$ref = ref;
    }
    
    @Override
    public final void status(boolean success) {
        AppUtils.LOG.info("invate status callback");
        if (val$ref != null && val$ref.getCallback() != null) {
            AppUtils.LOG.info("invate start to callback app");
            val$ref.callback(success);
            Log.w("ShareActivity", "invate start to callback app");
        }
    }
}
