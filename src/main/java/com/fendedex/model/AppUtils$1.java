/*
 * Takes the friend id list from a loadFriends callback and queues it, with the captured user id,
 * on the shared executor.
 */
package com.fendedex.model;

import java.util.List;

final class AppUtils$1 implements ArgCallback {
    private final String val$id;

    AppUtils$1(String id) {
        val$id = id;
    }

    @Override
    public final void callback(Object friends) {
        AppUtils.executor().execute(new AppUtils$1$1((List) friends, val$id));
    }
}
