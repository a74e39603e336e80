/*
 * Background task that turns a Facebook friends list into JSON with Gson and stores it in
 * preferences under a key built from the current unid and the Facebook network value. It then
 * uploads the same string to the account server for the given id. Any failure along the way is
 * only logged.
 */
package com.fendedex.model;

import com.google.gson.Gson;

import java.util.List;

final class AppUtils$1$1 implements Runnable {
    private final List val$friends;
    private final String val$id;
    
    AppUtils$1$1(List friends, String id) {
        val$friends = friends;
        val$id = id;
    }

    @Override
    public final void run() {
        try {
            String friendsStr = new Gson().toJson(val$friends);
            AppUtils.savePreference("FRIEND_STATUS_" + AppUtils.getUnid() + 
                    "_" + SocialNetwork.FACEBOOK.getValue(), friendsStr);
            AccountServer.uploadFriends(val$id, friendsStr);
        } catch (Exception e) {
            AppUtils.LOG.warn("Exception", e);
        }
    }
}
