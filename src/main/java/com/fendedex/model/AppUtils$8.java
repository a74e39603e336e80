/*
 * Graph API callback for binding that receives the user object. It logs the loaded user and hands
 * it, even when null, to AppUtils.handleFbUser with false as the first argument.
 */
package com.fendedex.model;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

final class AppUtils$8 implements GraphRequest.GraphJSONObjectCallback {
    AppUtils$8() {
    }
    
    @Override
    public final void onCompleted(JSONObject object, GraphResponse response) {
        AppUtils.LOG.info("facebook load me:{}", object);
        AppUtils.handleFbUser(false, object);
    }
}
