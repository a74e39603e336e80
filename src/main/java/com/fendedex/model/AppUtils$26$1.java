/*
 * Facebook like callback that passes the like result, together with the page id captured at
 * creation, on to the app's LikePageCallback. With a null callback the result is only logged. The
 * page id is passed through as it is, null included.
 */
package com.fendedex.model;

import android.util.Log;

final class AppUtils$26$1 implements FacebookCalls.LikeCallback {
    private final LikePageCallback val$callback;
    private final String val$pageId;
    
    AppUtils$26$1(LikePageCallback callback, String pageId) {
        val$callback = callback;
        val$pageId = pageId;
    }
    
    @Override
    public final void status(boolean success) {
        AppUtils.LOG.info("likePage status callback");
        if (val$callback != null) {
            AppUtils.LOG.info("likePage start to callback app");
            val$callback.callback(success, val$pageId);
            Log.w("ShareActivity", "likePage start to callback app");
        }
    }
}
