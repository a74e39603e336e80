/*
 * Background task that signs the Facebook user in with the account server, sending the Graph
 * user's id and name and the current access token. It then posts the server response to the UI
 * thread for AppUtils$34$2$1 to handle. Any exception is logged and answered on the UI thread with
 * AppUtils$34$2$2. Examples are a missing id or name field, which makes getString throw, or a null
 * current access token.
 */
package com.fendedex.model;

import com.facebook.AccessToken;
import com.google.gson.JsonObject;

import org.json.JSONObject;

final class AppUtils$34$2 implements Runnable {
    private final JSONObject val$user;
    
    AppUtils$34$2(JSONObject object) {
        val$user = object;
    }
    
    @Override
    public final void run() {
        try {
            if (AppUtils.LOG.isDebugEnabled()) {
                AppUtils.LOG.debug("$Runnable.run() - start");
            }
            JsonObject result = AccountServer.fbSignin(
                    val$user.getString("id"), val$user.getString("name"), 
                    AccessToken.getCurrentAccessToken().getToken());
            AppUtils.mActivity.runOnUiThread(new AppUtils$34$2$1(result));
            if (AppUtils.LOG.isDebugEnabled()) {
                AppUtils.LOG.debug("$Runnable.run() - end");
            }
        } catch (Exception e) {
            AppUtils.LOG.warn("Exception", e);
            AppUtils.mActivity.runOnUiThread(new AppUtils$34$2$2());
        }
    }
}
