package com.fendedex.model;

import com.google.gson.JsonObject;

final class AppUtils$27$1 implements ArgCallback {
    private final ArgCallback val$callback;
    private final FacebookCalls calls;
    
    AppUtils$27$1(ArgCallback argCallback, FacebookCalls facebookCalls) {
        val$callback = argCallback;
        calls = facebookCalls;
    }
    
    @Override
    public final void callback(Object jsonObject) {
        JsonObject jsonObjectC = (JsonObject)jsonObject;
        AppUtils.LOG.info("queryLikeStatus:{}", jsonObjectC);
        if (jsonObjectC == null) {
            val$callback.callback(null);
        } else {
            String objectId = jsonObjectC.get("id").getAsString();
            String picture = (jsonObjectC.has("picture") 
                    && jsonObjectC.getAsJsonObject("picture").has("url"))
                    ? jsonObjectC.getAsJsonObject("picture").get("url").getAsString() 
                            : null;
            String link = jsonObjectC.get("link").getAsString();
            FbLikedStatus status = new FbLikedStatus();
            status.setId(objectId);
            status.setLink(link);
            status.setPic(picture);
            AppUtils.LOG.info("queryObjectId ret:{}", jsonObjectC);
            calls.queryLikedStatus(new AppUtils$27$1$1(val$callback, status));
        }
    }
}
