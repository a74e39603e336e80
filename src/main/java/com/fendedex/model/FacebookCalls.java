/*
 * A thin layer over the Facebook SDK: every request uses the current access token, runs
 * asynchronously, and calls back with a List of ids, a gson JsonObject or a success flag. The
 * StatusCallback subtypes only mark which action a callback belongs to. post sends one field and
 * reports success whenever the response has no error.
 */
package com.fendedex.model;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// The Facebook calls of the SDK: login, the user's friends, invites, likes, shares and page queries.
final class FacebookCalls {
	interface StatusCallback {
		void status(boolean success);
	}

	interface AppInviteCallback extends StatusCallback {
	}

	interface LikeCallback extends StatusCallback {
	}

	interface ShareCallback extends StatusCallback {
	}

	void login(Activity activity, FacebookCallback callback) {
		LoginManager.logIn(activity, callback);
	}

	void me(GraphRequest.GraphJSONObjectCallback callback) {
		// The profile arrives on the callback as an org.json object.
		GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), callback).executeAsync();
	}

	// Hands the ids of the user's friends, as a List.
	void loadFriends(final ArgCallback callback) {
		get("me/friends", new GraphRequest.Callback() {
			@Override
			public void onCompleted(GraphResponse response) {
				// A response without JSON gives an empty list; e.g.
				// {"data":[{"id":"1"},{"id":"2"}]} gives ["1","2"].
				List<String> ids = new ArrayList<String>();
				JSONArray data = response.getJSONObject() == null ? new JSONArray()
						: response.getJSONObject().optJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					// optString gives an empty id for an entry that has no id.
					ids.add(data.optJSONObject(i).optString("id"));
				}
				callback.callback(ids);
			}
		});
	}

	/**
	 * Each post sends one field: an invite sends the app link, likePage the page id, and share the
	 * content URL.
	 */
	void invite(AppInviteRef ref, AppInviteCallback callback) {
		post("me/apprequests", "app_link_url", ref.appLinkUrl, callback);
	}

	void likePage(String pageId, LikeCallback callback) {
		post("me/likes", "id", pageId, callback);
	}

	void share(ShareContentRef ref, ShareCallback callback) {
		post("me/feed", "link", ref.contentUrl, callback);
	}

	// Hands the object (id, link, picture) as a gson JsonObject, or null.
	void queryObject(String objectId, ArgCallback callback) {
		get(objectId, gsonCallback(callback));
	}

	// Hands the user's liked pages as a gson JsonObject {"data":[{"id":..}]}, or null.
	void queryLikedStatus(ArgCallback callback) {
		get("me/likes", gsonCallback(callback));
	}

	/**
	 * Converts the org.json body to gson by printing and reparsing it; a response without JSON
	 * gives null.
	 */
	private static GraphRequest.Callback gsonCallback(final ArgCallback callback) {
		return new GraphRequest.Callback() {
			@Override
			public void onCompleted(GraphResponse response) {
				JSONObject object = response.getJSONObject();
				callback.callback(object == null ? null
						: JsonParser.parseString(object.toString()).getAsJsonObject());
			}
		};
	}

	/**
	 * A Graph GET on a path relative to the API root, e.g. "me/likes" or a bare object id.
	 */
	private static void get(String path, GraphRequest.Callback callback) {
		GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), path, callback).executeAsync();
	}

	private static void post(String path, String key, String value, final StatusCallback callback) {
		JSONObject object = new JSONObject();
		try {
			// If put fails, the error is logged and the request still goes out without that field.
			object.put(key, value);
		} catch (Exception e) {
			AppUtils.LOG.warn("Exception", e);
		}
		GraphRequest.newPostRequest(AccessToken.getCurrentAccessToken(), path, object, new GraphRequest.Callback() {
			@Override
			public void onCompleted(GraphResponse response) {
				// Any response without an error counts as success, whatever its body.
				callback.status(response.getError() == null);
			}
		}).executeAsync();
	}
}
