/*
 * The Facebook login callback that AppUtils.facebookLogin passes to FacebookCalls.login.
 */
package com.fendedex.model;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;

final class AppUtils$33 implements FacebookCallback {
    private final Activity val$activity;

    AppUtils$33(Activity activity) {
        val$activity = activity;
    }

    @Override
    public final void onSuccess(AccessToken token) {
        // On success the profile is fetched with a me request, and AppUtils$34 receives it.
        AppUtils.facebookCalls.me(new AppUtils$34());
    }

    @Override
    public final void onCancel() {
        // Cancel and error each post their own runnable to the UI thread; an error is logged
        // first.
        val$activity.runOnUiThread(new AppUtils$33$1(val$activity));
    }

    @Override
    public final void onError(Exception error) {
        AppUtils.LOG.warn("facebook login", error);
        val$activity.runOnUiThread(new AppUtils$33$2(val$activity));
    }
}
