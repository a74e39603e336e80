/*
 * Background clock thread that keeps AppUtils.timeCounter as a two-element array holding a tick
 * count and the epoch seconds of the last tick.
 */
package com.fendedex.model;

final class AppUtils$2$1 extends Thread {
    AppUtils$2$1() {
    }
    
    @Override
    public final void run() {
        try {
            // Every second: bump the tick count and record the current time in seconds.
            while (true) {
                Thread.sleep(1000);
                // Index 0 carries over from the previous array, so the count grows by one per pass
                // from whatever start value was set, e.g. {41, T} becomes {42, T+1}.
                AppUtils.timeCounter = new long[] { AppUtils.timeCounter[0] + 1,
                        System.currentTimeMillis() / 1000 };
            }
        } catch (Exception e) {
            // An interrupt during sleep lands here and ends the thread for good, because the loop
            // sits inside the try.
            AppUtils.LOG.warn("Exception", e);
        }
    }
}
