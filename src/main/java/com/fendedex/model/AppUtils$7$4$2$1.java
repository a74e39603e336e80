/*
 * Background task that calls AppUtils.handleFbUser with true as its first argument, for the user
 * captured when the dialog was built.
 */
package com.fendedex.model;

import org.json.JSONObject;

final class AppUtils$7$4$2$1 implements Runnable {
    private final JSONObject val$user;
    
    AppUtils$7$4$2$1(JSONObject user) {
        val$user = user;
    }
    
    @Override
    public final void run() {
        AppUtils.handleFbUser(true, val$user);
    }
}
