/*
 * Runs when the install referrer broadcast arrives, which can be before initial, so it sets
 * AppUtils.context itself before getAppId reads the manifest.
 */
package com.fendedex.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

// The install-referrer receiver: reports the install with the referrer and its campaign.
public final class AppUtils$12 extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        // The "?" prefix lets Uri parse the referrer as a query string, e.g.
        // "utm_source=a&utm_campaign=b" yields "b"; a missing referrer leaves campaign null.
        String campaign = referrer == null ? null
                : Uri.parse("?" + referrer).getQueryParameter("utm_campaign");
        AppUtils.context = context.getApplicationContext();
        // The report is queued on the executor so no network wait happens in onReceive.
        AppUtils.executor().execute(new AppUtils$12$1(AppUtils.getAppId(), referrer, campaign));
    }
}
