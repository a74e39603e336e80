/*
 * The background step of AppUtils.login. It asks the account server's anonymity endpoint to sign
 * in with the device's Android id and posts the outcome to the UI thread.
 */
package com.fendedex.model;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class AppUtils$30 implements Runnable {
    private final Activity val$activity;

    AppUtils$30(Activity activity) {
        val$activity = activity;
    }

    @Override
    public final void run() {
        JsonObject result = AccountServer.anonymity(AppUtils.getDeviceId(val$activity));
        // Only code 1000 counts as success; a null answer or one without code goes to
        // AppUtils$30$1.
        if (result != null && result.has("code") && result.get("code").getAsInt() == 1000) {
            JsonObject data = result.getAsJsonObject("data");
            // unid is stored before the callback runs, so later calls such as startPay see the
            // device as signed in.
            AppUtils.setUnid(data.get("unid").getAsString());
            Bundle user = new Bundle();
            // Every data field becomes a Bundle string through jsonText, e.g. the number 5 becomes
            // "5" and a JSON null becomes a null string.
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                user.putString(e.getKey(), AppUtils.jsonText(e.getValue()));
            }
            val$activity.runOnUiThread(new AppUtils$30$2(user));
        } else {
            val$activity.runOnUiThread(new AppUtils$30$1());
        }
    }
}
