/*
 * Graph API callback for a Facebook login that receives the user object. A null object fails the
 * login on the UI thread. Otherwise the server sign-in is handed to AppUtils.executor(), so it
 * runs away from this callback's thread.
 */
package com.fendedex.model;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

final class AppUtils$34 implements GraphRequest.GraphJSONObjectCallback {
    AppUtils$34() {
    }
    
    @Override
    public final void onCompleted(JSONObject object, GraphResponse response) {
        AppUtils.LOG.info("facebook user:{}", object);
        if (object == null) {
            AppUtils.mActivity.runOnUiThread(new AppUtils$34$1());
        } else {
            AppUtils.executor().execute(new AppUtils$34$2(object));
        }
    }
}
