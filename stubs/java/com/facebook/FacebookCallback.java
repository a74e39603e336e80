// Stand-in for the Facebook SDK's login callback.
package com.facebook;

public interface FacebookCallback {
	/**
	 * Gets the token itself here, while the Facebook SDK's login callback is a
	 * FacebookCallback<LoginResult> whose result holds it.
	 */
	void onSuccess(AccessToken token);

	void onCancel();

	void onError(Exception error);
}
