/*
 * Pairs the app link URL that an invite shares with the ResultCallback for that invite;
 * callback(success) passes the outcome to it unchanged.
 */
package com.fendedex.model;

// An invite of the game's: the app link it shares and the callback told how it ended.
final class AppInviteRef {
	final String appLinkUrl;
	private final ResultCallback callback;

	AppInviteRef(String appLinkUrl, ResultCallback callback) {
		this.appLinkUrl = appLinkUrl;
		this.callback = callback;
	}

	ResultCallback getCallback() {
		return callback;
	}

	void callback(boolean success) {
		callback.callback(success);
	}
}
