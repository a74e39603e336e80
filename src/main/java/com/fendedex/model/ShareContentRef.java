/*
 * callback(success) passes the outcome straight to the stored ResultCallback, the same one
 * getCallback returns, while contentUrl is read directly as a field.
 */
package com.fendedex.model;

// A share of the game's: the link it posts and the callback told how it ended.
final class ShareContentRef {
	final String contentUrl;
	private final ResultCallback callback;

	ShareContentRef(String contentUrl, ResultCallback callback) {
		this.contentUrl = contentUrl;
		this.callback = callback;
	}

	ResultCallback getCallback() {
		return callback;
	}

	void callback(boolean success) {
		callback.callback(success);
	}
}
