/*
 * UI-thread failure handler for binding a Facebook account. It toasts either the server's mapped
 * error text with the numeric code, or a generic unknown failure when there is no result or no
 * codeValue. It then reports false to AppUtils.resultCallback when one is set.
 */
package com.fendedex.model;

import android.widget.Toast;

import com.fendedex.sdk.r.R;
import com.google.gson.JsonObject;

final class AppUtils$7$1 implements Runnable {
    private final JsonObject val$result;
    
    AppUtils$7$1(JsonObject result) {
        val$result = result;
    }
    
    @Override
    public final void run() {
        if (val$result == null || !val$result.has("codeValue")) {
            Toast.makeText(AppUtils.mActivity, R.string.unknown_fail, 
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(AppUtils.mActivity, AppUtils.errorMessage(
                    val$result.get("codeValue").getAsString()) + "(" + 
              val$result.get("code").getAsInt() + ")", 
              Toast.LENGTH_LONG).show();
        }
        if (AppUtils.resultCallback != null) {
            AppUtils.resultCallback.callback(false);
        }
    }
}
