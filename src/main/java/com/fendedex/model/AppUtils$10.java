/*
 * AppUtils.initial installs this as the default uncaught exception handler, wrapping whichever
 * handler was set before, so every crash is still passed on.
 */
package com.fendedex.model;

import android.util.Log;

import com.google.gson.Gson;

import java.util.TreeMap;

// Records an uncaught exception in FENDEDEX_EXCEPTION_ARRAY, by time, for the next initial to
// send; then hands it to the handler that was there before.
final class AppUtils$10 implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler val$previous;

    AppUtils$10(Thread.UncaughtExceptionHandler previous) {
        val$previous = previous;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable e) {
        try {
            // Locking the class stops two threads that fail at once from reading the same stored
            // map and overwriting each other's entry.
            synchronized (AppUtils$10.class) {
                TreeMap<String, String> reports = AppUtils$11.reports();
                // Keys are millisecond timestamps as decimal strings, so two crashes in the same
                // millisecond keep only the later trace.
                reports.put(String.valueOf(System.currentTimeMillis()), Log.getStackTraceString(e));
                AppUtils.savePreference("FENDEDEX_EXCEPTION_ARRAY", new Gson().toJson(reports));
            }
        } catch (Exception recordError) {
            AppUtils.LOG.warn("Exception", recordError);
        }
        // previous is null when no default handler was set before initial.
        if (val$previous != null) {
            val$previous.uncaughtException(thread, e);
        }
    }
}
