// Stand-in for the Facebook SDK's graph requests, on a small in-memory graph instead of
// Facebook's servers: `graph` maps a path ("fb-1", "fb-1/friends", "page-1") to its object;
// "me" stands for the signed-in user; an edge reads as {"data":[...]} and a post adds to it.
package com.facebook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GraphRequest {
	public static final Map<String, JSONObject> graph = new ConcurrentHashMap<String, JSONObject>();

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	public interface Callback {
		void onCompleted(GraphResponse response);
	}

	private final AccessToken token;
	private final String path;
	private final JSONObject post;
	private final Callback callback;

	private GraphRequest(AccessToken token, String path, JSONObject post, Callback callback) {
		this.token = token;
		this.path = path;
		this.post = post;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken token, final GraphJSONObjectCallback callback) {
		return new GraphRequest(token, "me", null, new Callback() {
			@Override
			public void onCompleted(GraphResponse response) {
				callback.onCompleted(response.getJSONObject(), response);
			}
		});
	}

	public static GraphRequest newGraphPathRequest(AccessToken token, String path, Callback callback) {
		return new GraphRequest(token, path, null, callback);
	}

	public static GraphRequest newPostRequest(AccessToken token, String path, JSONObject object, Callback callback) {
		return new GraphRequest(token, path, object, callback);
	}

	/**
	 * Runs the request and its callback on the calling thread before returning, unlike the
	 * Facebook SDK, whose executeAsync works in the background and calls back on the main thread.
	 */
	public void executeAsync() {
		callback.onCompleted(execute());
	}

	private GraphResponse execute() {
		if (token == null) {
			return new GraphResponse(null, "no access token");
		}
		String key = path.equals("me") || path.startsWith("me/")
				? token.getUserId() + path.substring(2) : path;
		synchronized (graph) {
			try {
				JSONObject object = graph.get(key);
				if (object == null && key.contains("/")) {
					object = new JSONObject().put("data", new JSONArray());
					graph.put(key, object);
				}
				if (object == null) {
					return new GraphResponse(null, "no such object: " + key);
				}
				if (post != null) {
					object.getJSONArray("data").put(post);
					return new GraphResponse(post, null);
				}
				return new GraphResponse(object, null);
			} catch (JSONException e) {
				return new GraphResponse(null, e.toString());
			}
		}
	}
}
