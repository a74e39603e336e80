/*
 * Runs on the UI thread with the account server's response to a Facebook sign-in and turns it into
 * exactly one loginCallback call, plus a toast on every failure path. A code of 1000 means
 * success. In that case the unid and location are stored in AppUtils, and every data field except
 * the password goes to the callback as a string in the bundle.
 */
package com.fendedex.model;

import android.os.Bundle;
import android.widget.Toast;

import com.fendedex.sdk.r.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class AppUtils$34$2$1 implements Runnable {
    private final JsonObject val$object;
    
    AppUtils$34$2$1(JsonObject jsonObject) {
        val$object = jsonObject;
    }
    
    @Override
    public final void run() {
        Bundle bundle = new Bundle();
        try {
            // A null response and a response without a code are both treated as network failures.
            if (val$object == null) {
                AppUtils.loginCallback.callback(false, bundle);
                Toast.makeText(AppUtils.mActivity, R.string.network_fail, 
                        Toast.LENGTH_LONG).show();
            } else if (!val$object.has("code")) {
                AppUtils.loginCallback.callback(false, bundle);
                Toast.makeText(AppUtils.mActivity, R.string.network_fail, 
                        Toast.LENGTH_LONG).show();
            } else if (val$object.has("code") 
                    && val$object.get("code").getAsInt() == 1000) {
                JsonObject jsonObject = val$object.get("data").getAsJsonObject();
                AppUtils.setUnid(jsonObject.get("unid").getAsString());
                AppUtils.setLocation(jsonObject.has("location") 
                        ? AppUtils.jsonText(jsonObject.get("location")) : null);
                // Keys are compared to pwd without regard to case, so a field named PWD or Pwd is
                // dropped as well; each value is turned into text by AppUtils.jsonText.
                for (Map.Entry<String, JsonElement> e :jsonObject.entrySet()) {
                    if (!e.getKey().equalsIgnoreCase("pwd")) {
                        bundle.putString(e.getKey(), AppUtils.jsonText(e.getValue()));
                    }
                }
                AppUtils.loginCallback.callback(true, bundle);
            } else if (!val$object.has("codeValue")) {
                AppUtils.loginCallback.callback(false, bundle);
                Toast.makeText(AppUtils.mActivity, R.string.unknown_fail, 
                        Toast.LENGTH_LONG).show();
            } else {
                // A failure code with a codeValue shows the mapped error text followed by the
                // code, e.g. codeValue X with code 1002 shows the message for X, then "(1002)".
                AppUtils.loginCallback.callback(false, bundle);
                Toast.makeText(AppUtils.mActivity, AppUtils.errorMessage(
                        val$object.get("codeValue").getAsString()) + "(" + 
                          val$object.get("code").getAsInt() + ")", 
                          Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Success data without a data or unid field, or a code that is not an integer, ends
            // here as an unknown failure, reported with the same bundle.
            AppUtils.loginCallback.callback(false, bundle);
            AppUtils.LOG.warn("Exception", e);
            Toast.makeText(AppUtils.mActivity, R.string.unknown_fail, 
                    Toast.LENGTH_LONG).show();
        }
    }
}
