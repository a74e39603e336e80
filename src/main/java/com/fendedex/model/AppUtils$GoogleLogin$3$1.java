/*
 * Runs on the UI thread with the account server's answer to a Google sign-in. It tells the
 * GoogleLogin's callback how the sign-in ended and shows a toast on every failure.
 */
package com.fendedex.model;

import android.app.Activity;
import android.widget.Toast;

import com.fendedex.sdk.r.R;
import com.google.gson.JsonObject;

final class AppUtils$GoogleLogin$3$1 implements Runnable {
    final AppUtils$GoogleLogin$3 this$1;
    private final JsonObject val$object;

    AppUtils$GoogleLogin$3$1(AppUtils$GoogleLogin$3 signin, JsonObject jsonObject) {
        this.this$1 = signin;
        val$object = jsonObject;
    }

    @Override
    public final void run() {
        // The callback and activity come from the GoogleLogin that this$1 belongs to.
        LoginJsonCallback callback = this.this$1.this$0.callback;
        Activity activity = this.this$1.this$0.activity;
        try {
            // A null answer, or one without code, is treated as a network failure.
            if (val$object == null || !val$object.has("code")) {
                callback.callback(false, null);
                Toast.makeText(activity, R.string.network_fail, Toast.LENGTH_LONG).show();
            } else if (val$object.get("code").getAsInt() == 1000) {
                JsonObject jsonObject = val$object.get("data").getAsJsonObject();
                AppUtils.setUnid(jsonObject.get("unid").getAsString());
                AppUtils.setLocation(jsonObject.has("location")
                        ? AppUtils.jsonText(jsonObject.get("location")) : null);
                callback.callback(true, jsonObject.toString());
                // googleCalls.loadFriends() is called here, and its result is handed to
                // AppUtils$GoogleLogin$1 on the executor.
                AppUtils.executor().execute(new AppUtils$GoogleLogin$1(AppUtils.googleCalls.loadFriends()));
            } else if (!val$object.has("codeValue")) {
                callback.callback(false, null);
                Toast.makeText(activity, R.string.unknown_fail, Toast.LENGTH_LONG).show();
            } else {
                callback.callback(false, null);
                Toast.makeText(activity, AppUtils.errorMessage(
                        val$object.get("codeValue").getAsString()) + "(" +
                          val$object.get("code").getAsInt() + ")",
                          Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            callback.callback(false, null);
            AppUtils.LOG.warn("Exception", e);
            Toast.makeText(activity, R.string.unknown_fail, Toast.LENGTH_LONG).show();
        }
    }
}
