/*
 * Confirm handler of the bind dialog; it hands the retry with true to AppUtils.executor(), so the
 * click returns at once and the retry runs on the executor.
 */
package com.fendedex.model;

import android.view.View;

import org.json.JSONObject;

final class AppUtils$7$4$2 implements View.OnClickListener {
    private final JSONObject val$user;
    
    AppUtils$7$4$2(JSONObject user) {
        val$user = user;
    }
    
    @Override
    public void onClick(View v) {
        AppUtils.executor().execute(new AppUtils$7$4$2$1(val$user));
    }
}
