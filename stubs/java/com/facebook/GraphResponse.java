// Stand-in for the Facebook SDK's graph response: the object read or written, or an error.
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {
	private final JSONObject object;
	private final String error;

	GraphResponse(JSONObject object, String error) {
		this.object = object;
		this.error = error;
	}

	public JSONObject getJSONObject() {
		return object;
	}

	/**
	 * A plain message here, where the Facebook SDK gives a FacebookRequestError object.
	 */
	public String getError() {
		return error;
	}
}
