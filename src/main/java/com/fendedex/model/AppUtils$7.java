/*
 * Background task that binds the current Facebook account to the logged-in unid on the account
 * server, passing the force flag through. It then picks one of four UI-thread follow-ups from the
 * response. Each branch ends with exactly one result to resultCallback, except the non-forced
 * refusal, which asks the user first and leaves the result to the dialog buttons.
 */
package com.fendedex.model;

import com.facebook.AccessToken;
import com.google.gson.JsonObject;

import org.json.JSONObject;

final class AppUtils$7 implements Runnable {
    private final JSONObject val$user;
    private final boolean val$force;
    
    AppUtils$7(JSONObject user, boolean force) {
        val$user = user;
        val$force = force;
    }
    
    @Override
    public final void run() {
        try {
            AppUtils.LOG.info("facebook object:{}", val$user);
            JsonObject result = AccountServer.bindThirdParty(AppUtils.getUnid(), 
                    SocialNetwork.FACEBOOK.getValue(), 
                    AccessToken.getCurrentAccessToken().getUserId(), 
                    val$user.getString("name"), val$force);
            // A missing result, a missing code or any code other than 1000 counts as a server-side
            // failure and is shown by AppUtils$7$1.
            if (result == null || !result.has("code") 
                    || result.get("code").getAsInt() != 1000) {
                AppUtils.mActivity.runOnUiThread(new AppUtils$7$1(result));
            } else if (result.getAsJsonObject("data")
                    .getAsJsonPrimitive("status").getAsBoolean()) {
                AppUtils.mActivity.runOnUiThread(new AppUtils$7$2());
            } else if (val$force) {
                AppUtils.mActivity.runOnUiThread(new AppUtils$7$3());
            } else {
                AppUtils.mActivity.runOnUiThread(new AppUtils$7$4(val$user));
            }
        } catch (Exception e) {
            // Exceptions, such as a null access token or no name field in the user JSON, report
            // false straight from this worker thread and show no toast.
            if (AppUtils.resultCallback != null) {
                AppUtils.resultCallback.callback(false);
            }
            AppUtils.LOG.warn("Exception", e);
        }
    }
}
