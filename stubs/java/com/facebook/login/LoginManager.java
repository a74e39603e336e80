// Stand-in for the Facebook SDK's login: it signs in only as the user that whoever plays the
// user set (`userId`, a node of the GraphRequest stand-in's graph); with none the user cancels.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;

import java.util.UUID;

public final class LoginManager {
	public static String userId;

	/**
	 * Answers at once through the callback given, unlike the Facebook SDK, whose result comes
	 * later through a registered CallbackManager.
	 */
	public static void logIn(Activity activity, FacebookCallback callback) {
		if (activity.isFinishing()) {
			callback.onError(new IllegalStateException("login from a finishing activity"));
		} else if (userId == null) {
			callback.onCancel();
		} else {
			AccessToken token = new AccessToken(UUID.randomUUID().toString(), userId);
			AccessToken.setCurrentAccessToken(token);
			callback.onSuccess(token);
		}
	}
}
