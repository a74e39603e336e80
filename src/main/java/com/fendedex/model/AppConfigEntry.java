/*
 * Holds one appConfig JSON object exactly as the server sent it, without parsing it; fromJson is
 * the only way to build one.
 */
package com.fendedex.model;

import com.google.gson.JsonObject;

// An entry of the app's appinfo appConfig, kept as the server gave it.
final class AppConfigEntry {
	final JsonObject json;

	private AppConfigEntry(JsonObject json) {
		this.json = json;
	}

	static AppConfigEntry fromJson(JsonObject json) {
		return new AppConfigEntry(json);
	}
}
