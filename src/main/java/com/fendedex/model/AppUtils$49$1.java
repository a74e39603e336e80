/*
 * Callback run once the achievements screen is shown; it only writes a log line.
 */
package com.fendedex.model;

final class AppUtils$49$1 implements VoidCallback {
    AppUtils$49$1() {
    }

    @Override
    public final void callback() {
        AppUtils.LOG.info("show achievements_show");
    }
}
