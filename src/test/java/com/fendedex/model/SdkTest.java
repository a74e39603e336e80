package com.fendedex.model;

import android.app.Activity;

import com.android.vending.billing.InAppBilling;
import com.chartboost.sdk.Chartboost;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.games.PlayGames;
import com.unity3d.player.UnityPlayer;

import host.AccountServerStub;
import host.UnityGame;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

// The account-server stand-in, one for all tests, and every stand-in's state reset before each.
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {
	/**
	 * Static, so it outlives each test instance. Its unids and orders are never cleared, so new
	 * unids keep counting up across tests (u1001, u1002, ...).
	 */
	static AccountServerStub server;
	Activity activity;
	// What the callbacks of a test were given.
	final List<Object> results = new ArrayList<Object>();
	/**
	 * Adds two entries per call: the success flag, then the user.
	 */
	final LoginCallback loginResult = (success, user) -> {
		results.add(success);
		results.add(user);
	};

	@Before
	public void resetStandIns() throws Exception {
		if (server == null) {
			server = UnityGame.startAccountServer();
		}
		server.down = false;
		server.reply = null;
		server.appKey = "coc-android-key";
		server.requests.clear();
		AppUtils.context = RuntimeEnvironment.getApplication();
		AppUtils.setUnid(null);
		AppUtils.setLocation(null);
		PlayGames.player = null;
		LoginManager.userId = null;
		AccessToken.setCurrentAccessToken(null);
		GraphRequest.graph.clear();
		AdvertisingIdClient.id = null;
		InAppBilling.setPaying(false);
		Chartboost.noFill = false;
		Chartboost.cacheCount = 0;
		UnityPlayer.messages.clear();
	}

	Activity startActivity() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		AppUtils.mActivity = activity;
		return activity;
	}

	static void until(BooleanSupplier condition) throws InterruptedException {
		UnityGame.until(condition);
	}

	/**
	 * Any request to the endpoint since this test began counts, not only one made after the call.
	 */
	static void waitFor(String endpoint) throws InterruptedException {
		until(() -> server.last(endpoint) != null);
	}

	// A signed-in Facebook user of the graph stand-in.
	static void facebookUser(String id, String name) throws Exception {
		GraphRequest.graph.put(id, new JSONObject().put("id", id).put("name", name));
		LoginManager.userId = id;
		AccessToken.setCurrentAccessToken(new AccessToken("token-" + id, id));
	}
}
