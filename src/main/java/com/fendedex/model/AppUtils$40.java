/*
 * The background step of AppUtils.downloadRes. It fetches the app info from the account server,
 * stores it in AppUtils.serverAppInfo, and hands it with the progress dialog and callback to
 * AppUtils$40$1 on the UI thread.
 */
package com.fendedex.model;

import android.app.Activity;
import android.app.ProgressDialog;

import com.google.gson.JsonObject;

final class AppUtils$40 implements Runnable {
    private final Activity val$activity;
    private final ProgressDialog val$dialog;
    private final RecDownloadCallback val$callback;

    AppUtils$40(Activity activity, ProgressDialog dialog, RecDownloadCallback callback) {
        val$activity = activity;
        val$dialog = dialog;
        val$callback = callback;
    }

    @Override
    public final void run() {
        ServerAppInfo info = null;
        try {
            JsonObject result = AccountServer.appInfo(null);
            // Only code 1000 is parsed; any other answer, or an exception, leaves info null.
            if (result != null && result.get("code").getAsInt() == 1000) {
                info = ServerAppInfo.parse(result.getAsJsonObject("data"));
            }
        } catch (Exception e) {
            AppUtils.LOG.warn("Exception", e);
        }
        // The field is overwritten even with null, so a failed fetch clears any earlier info that
        // DownloadActivity would read.
        AppUtils.serverAppInfo = info;
        val$activity.runOnUiThread(new AppUtils$40$1(info, val$dialog, val$callback, val$activity));
    }
}
