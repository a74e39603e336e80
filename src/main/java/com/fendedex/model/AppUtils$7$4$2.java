package com.fendedex.model;

import android.view.View;

import org.json.JSONObject;

import java.util.concurrent.Executor;

final class AppUtils$7$4$2 implements View.OnClickListener {
    private final JSONObject val$user;
    
    AppUtils$7$4$2(JSONObject object) {
        val$user = object;
    }
    
    @Override
    public void onClick(View v) {
        Executor executor = AppUtils.executor();
        Runnable runnable = new AppUtils$7$4$2$1(val$user);
        executor.execute(runnable);
    }
}
