/*
 * Second step of the like-status query. It receives the user's liked items from
 * FacebookCalls.queryLikedStatus and marks the prepared FbLikedStatus as liked if any entry in the
 * data array carries the same id. The status object goes to the wrapped callback exactly once,
 * either at the first match or at the end.
 */
package com.fendedex.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

final class AppUtils$27$1$1 implements ArgCallback {
    private final ArgCallback val$callback;
    private final FbLikedStatus val$status;
    
    AppUtils$27$1$1(ArgCallback argCallback, FbLikedStatus status) {
        val$callback = argCallback;
        val$status = status;
    }
    
    @Override
    public final void callback(Object result) {
        JsonObject likes = (JsonObject) result;
        AppUtils.LOG.info("queryLikedStatus ret:{}", likes);
        boolean hasData = likes != null && likes.has("data");
        if (hasData) {
            JsonArray array = likes.getAsJsonArray("data");
            Iterator<JsonElement> iterator = array.iterator();
            while (iterator.hasNext()) {
                JsonElement jsonElement = iterator.next();
                // Each entry overwrites the liked flag, so the early return on a match is what
                // stops a later, non-matching entry from resetting it; e.g. with ids [a, b] and
                // target a, the method returns at a with liked true.
                val$status.setLiked(jsonElement.getAsJsonObject().get("id")
                        .getAsString().equals(val$status.getId()));
                if (val$status.isLiked()) {
                    val$callback.callback(val$status);
                    return;
                }
            }
        }
        // Reached with no response, no data, an empty array or no match; the flag is then false
        // from the last comparison, or unchanged if no entry was compared.
        val$callback.callback(val$status);
    }
}
