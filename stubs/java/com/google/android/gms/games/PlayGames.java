// Stand-in for Google Play services' sign-in and games, which are not rebuilt here: sign-in
// gives the player that whoever plays the user set (none: sign-in fails), with that player's
// friends, and the achievements screen is an intent of its own action.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class PlayGames {
	public static final String ACTION_VIEW_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";
	public static Player player;

	public static final class Player {
		public final String id;
		public final String displayName;
		public final String email;
		public final List<String> friendIds = new ArrayList<String>();

		public Player(String id, String displayName, String email) {
			this.id = id;
			this.displayName = displayName;
			this.email = email;
		}
	}

	/**
	 * Returns the player at once, unlike Play Games Services, whose sign-in answers later through
	 * a Task.
	 */
	public static Player signIn(Activity activity) {
		return player;
	}

	public static List<String> loadFriends() {
		return player == null ? new ArrayList<String>() : new ArrayList<String>(player.friendIds);
	}

	public static Intent getAchievementsIntent() {
		return new Intent(ACTION_VIEW_ACHIEVEMENTS);
	}
}
