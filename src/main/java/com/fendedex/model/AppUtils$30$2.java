/*
 * Delivers a successful device login to loginCallback, with the account fields as a Bundle; it
 * reads the field when it runs, so the latest caller gets it.
 */
package com.fendedex.model;

import android.os.Bundle;

final class AppUtils$30$2 implements Runnable {
    private final Bundle val$user;

    AppUtils$30$2(Bundle user) {
        val$user = user;
    }

    @Override
    public final void run() {
        AppUtils.loginCallback.callback(true, val$user);
    }
}
