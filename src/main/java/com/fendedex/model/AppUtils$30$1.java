/*
 * Runnable that reports a failed login to AppUtils.loginCallback with a null user bundle.
 */
package com.fendedex.model;

final class AppUtils$30$1 implements Runnable {
    AppUtils$30$1() {
    }
    
    @Override
    public final void run() {
        AppUtils.loginCallback.callback(false, null);
    }
}
