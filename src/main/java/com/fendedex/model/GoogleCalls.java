/*
 * Wraps PlayGames: signIn keeps the returned player in a GoogleAccount that getAccount serves
 * afterwards, and a failed sign-in clears any earlier account. showAchievements starts the
 * achievements screen with request code REQUEST_ACHIEVEMENTS and calls the callback at once, not
 * when that screen returns.
 */
package com.fendedex.model;

import android.app.Activity;

import com.google.android.gms.games.PlayGames;

import java.util.List;

// The Google Play services calls of the SDK: sign-in, the player's friends and achievements.
final class GoogleCalls {
	static final int REQUEST_ACHIEVEMENTS = 9003;
	private GoogleAccount account;

	static final class GoogleAccount {
		private final PlayGames.Player player;

		GoogleAccount(PlayGames.Player player) {
			this.player = player;
		}

		String getId() {
			return player.id;
		}

		String getDisplayName() {
			return player.displayName;
		}

		String getEmail() {
			return player.email;
		}
	}

	// The signed-in account, or null when sign-in failed.
	GoogleAccount signIn(Activity activity) {
		PlayGames.Player player = PlayGames.signIn(activity);
		account = player == null ? null : new GoogleAccount(player);
		return account;
	}

	GoogleAccount getAccount() {
		return account;
	}

	/**
	 * Passes the PlayGames friend list through unchanged.
	 */
	List<String> loadFriends() {
		return PlayGames.loadFriends();
	}

	void showAchievements(Activity activity, VoidCallback callback) {
		activity.startActivityForResult(PlayGames.getAchievementsIntent(), REQUEST_ACHIEVEMENTS);
		callback.callback();
	}
}
