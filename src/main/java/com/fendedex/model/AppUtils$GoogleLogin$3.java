/*
 * Background step of a Google login that signs the account in on the account server, sending its
 * id, display name, email and the stored location. It then hands the response to
 * AppUtils$GoogleLogin$3$1 on the login activity's UI thread. If an exception occurs, it logs the
 * network failure text. Only when the login's notifyOnFail flag is set does it post
 * AppUtils$GoogleLogin$3$2; otherwise the caller hears nothing.
 */
package com.fendedex.model;

import com.fendedex.sdk.r.R;
import com.google.gson.JsonObject;

final class AppUtils$GoogleLogin$3 implements Runnable {
    /**
     * The enclosing GoogleLogin, which supplies the activity used for UI posts and the
     * notifyOnFail flag.
     */
    final AppUtils.GoogleLogin this$0;
    private final GoogleCalls.GoogleAccount account;
    
    AppUtils$GoogleLogin$3(AppUtils.GoogleLogin login, GoogleCalls.GoogleAccount account) {
        this.this$0 = login;
        this.account = account;
    }
    
    @Override
    public final void run() {
        try {
            JsonObject result = AccountServer.gplusSignin(account.getId(), 
                    account.getDisplayName(), account.getEmail(), 
                    AppUtils.getLocation());
            this.this$0.activity.runOnUiThread(
                    new AppUtils$GoogleLogin$3$1(this, result));
        } catch (Exception e) {
            AppUtils.LOG.warn("Exception", e);
            AppUtils.LOG.info("google login status:{}", 
                    this.this$0.activity.getString(R.string.network_fail));
            if (this.this$0.notifyOnFail) {
                this.this$0.activity.runOnUiThread(
                        new AppUtils$GoogleLogin$3$2(this));
            }
        }
    }
}
