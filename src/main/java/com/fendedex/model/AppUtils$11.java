/*
 * Runs on the executor at each AppUtils.initial. It reads the exception map that AppUtils$10
 * saved, posts each trace as an "exception" event, and drops the entries the server answered.
 */
package com.fendedex.model;

import com.google.gson.Gson;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

// Sends the recorded exceptions to the account server and keeps those it could not send.
final class AppUtils$11 implements Runnable {
    AppUtils$11() {
    }

    /**
     * Gives an empty map when nothing is saved; otherwise it parses the stored JSON with the type
     * from AppUtils$62.
     */
    static TreeMap<String, String> reports() {
        String stored = AppUtils.getPreference("FENDEDEX_EXCEPTION_ARRAY");
        return StringUtils.isEmpty(stored) ? new TreeMap<String, String>()
                : new Gson().<TreeMap<String, String>>fromJson(stored, new AppUtils$62().getType());
    }

    @Override
    public final void run() {
        try {
            TreeMap<String, String> reports = reports();
            Iterator<Map.Entry<String, String>> iterator = reports.entrySet().iterator();
            while (iterator.hasNext()) {
                // A non-null logEvent answer counts as sent, and removing through the iterator
                // lets the loop delete entries while it walks the map.
                if (AccountServer.logEvent(AppUtils.getUnid(), "exception", iterator.next().getValue()) != null) {
                    iterator.remove();
                }
            }
            // Hands the leftover map as JSON to AppUtils$11$1, or null when every report was sent.
            new AppUtils$11$1().callback(reports.isEmpty() ? null : new Gson().toJson(reports));
        } catch (Exception e) {
            AppUtils.LOG.warn("Exception", e);
        }
    }
}
