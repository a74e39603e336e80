/*
 * UI-thread step that runs after the recommended-app info is fetched. With no info, it reports
 * failure to the download callback; with info, it starts DownloadActivity. On the success path the
 * callback is not called here, and the info is not put in the intent.
 */
package com.fendedex.model;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

final class AppUtils$40$1 implements Runnable {
    private final ServerAppInfo val$info;
    private final ProgressDialog val$dialog;
    private final RecDownloadCallback val$callback;
    private final Activity val$activity;
    
    AppUtils$40$1(ServerAppInfo info, ProgressDialog progressDialog, 
            RecDownloadCallback callback, Activity activity) {
        val$info = info;
        val$dialog = progressDialog;
        val$callback = callback;
        val$activity = activity;
    }
    
    @Override
    public final void run() {
        AppUtils.LOG.info("serverAppinfo:{}", val$info);
        // The dialog is cancelled first, so it closes whichever branch runs next.
        val$dialog.cancel();
        if (val$info == null) {
            AppUtils.LOG.info("download ret 1");
            val$callback.receive(false, null);
        } else {
            Intent downloadIntent = new Intent(val$activity, DownloadActivity.class);
            val$activity.startActivity(downloadIntent);
        }
    }
}
