/*
 * Background task that uploads the Google friends list. It turns the list into JSON with Gson and
 * stores it in preferences under a key built from the unid and the Google network value. It then
 * sends the same string to the account server under the current Google account id. The server's
 * reply is only logged, and any exception is logged and dropped.
 */
package com.fendedex.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

final class AppUtils$GoogleLogin$1 implements Runnable {
    private final List val$friends;
    
    AppUtils$GoogleLogin$1(List friends) { 
        val$friends = friends;
    }
    
    @Override
    public final void run() {
        try {
            Gson gson = new Gson();
            String friendStr = gson.toJson(val$friends);
            AppUtils.LOG.info("upload friends:{}", friendStr);
            AppUtils.savePreference("FRIEND_STATUS_" + AppUtils.getUnid() + "_" + 
                    SocialNetwork.GOOGLE.getValue(), friendStr);
            JsonObject result = AccountServer.uploadFriends(AppUtils.googleCalls.getAccount().getId(), friendStr);
            AppUtils.LOG.info("upload friend result:{}", result);
        } catch (Exception e) {
            AppUtils.LOG.warn("Exception", e);
        }
    }
}
