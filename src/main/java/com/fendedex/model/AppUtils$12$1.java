/*
 * Runnable that carries an app id, a referrer and a campaign into AppUtils.callShareInstall,
 * together with the shared AppUtils.context, so the call can run away from the caller's thread.
 */
package com.fendedex.model;

final class AppUtils$12$1 implements Runnable {
    private final String val$appId;
    private final String val$referrer;
    private final String val$campaign;
    
    AppUtils$12$1(String appId, String referrer, String campaign) {
        val$appId = appId;
        val$referrer = referrer;
        val$campaign = campaign;
    }
    
    @Override
    public final void run() {
        try {
            AppUtils.callShareInstall(AppUtils.context, val$appId, 
                    val$referrer, val$campaign);
        } catch (Throwable e) {
            AppUtils.LOG.warn("Exception", e);
        }
    }
}
