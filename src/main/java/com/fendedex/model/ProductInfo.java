/*
 * Keeps the given JsonObject without copying or reading it; fromJson is the only way to build one,
 * and toString prints the object back as JSON.
 */
package com.fendedex.model;

import com.google.gson.JsonObject;

// A product of the app's appinfo, kept as the server gave it.
final class ProductInfo {
	private final JsonObject json;

	private ProductInfo(JsonObject json) {
		this.json = json;
	}

	static ProductInfo fromJson(JsonObject json) {
		return new ProductInfo(json);
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
