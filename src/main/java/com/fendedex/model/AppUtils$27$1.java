/*
 * First step of the like-status query. It takes the page object returned by FacebookCalls and
 * copies the page id, link and optional picture url into a new FbLikedStatus. It then asks the
 * same FacebookCalls instance for the user's likes, and AppUtils$27$1$1 finishes the check. A null
 * page skips all this, and the callback gets null instead of a status.
 */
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
    public final void callback(Object result) {
        JsonObject page = (JsonObject) result;
        AppUtils.LOG.info("queryLikeStatus:{}", page);
        if (page == null) {
            val$callback.callback(null);
        } else {
            String objectId = page.get("id").getAsString();
            // The url is read only when both the picture object and its url field exist, so a page
            // without a picture yields a null pic rather than an exception; id and link are read
            // without such a check.
            String picture = (page.has("picture") 
                    && page.getAsJsonObject("picture").has("url"))
                    ? page.getAsJsonObject("picture").get("url").getAsString() 
                            : null;
            String link = page.get("link").getAsString();
            FbLikedStatus status = new FbLikedStatus();
            status.setId(objectId);
            status.setLink(link);
            status.setPic(picture);
            AppUtils.LOG.info("queryObjectId ret:{}", page);
            calls.queryLikedStatus(new AppUtils$27$1$1(val$callback, status));
        }
    }
}
