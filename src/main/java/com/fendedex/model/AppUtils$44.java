/*
 * Made by onAdStart, onAdEnd and onAdReward; the key names the event and the value carries the
 * time or the reward.
 */
package com.fendedex.model;

// Sends an event of the signed-in user to the account server.
final class AppUtils$44 implements Runnable {
    private final String val$key;
    private final String val$value;

    AppUtils$44(String key, String value) {
        val$key = key;
        val$value = value;
    }

    @Override
    public final void run() {
        // The server's answer is only logged, and a failed event is not kept or retried.
        AppUtils.LOG.info("event {}:{}", val$key, AccountServer.logEvent(AppUtils.getUnid(), val$key, val$value));
    }
}
