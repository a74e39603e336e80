package com.fendedex.model;

import com.android.vending.billing.InAppBilling;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.games.PlayGames;
import com.unity3d.player.UnityPlayer;

import me.fendedex.coc.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

// The game's start, Login and Pay, as the Unity scripts call them.
public class UnityPlayerActivityTest extends SdkTest {
	UnityPlayerActivity game;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
	}

	/**
	 * Returns the argument of the first GameMgr message to method: for example, GameMgr.OnPayResp
	 * {"err":1} gives {"err":1}. The space in the prefix keeps OnPay from matching OnPayResp.
	 */
	String message(String method) throws InterruptedException {
		String prefix = "GameMgr." + method + " ";
		until(() -> UnityPlayer.messages.stream().anyMatch(m -> m.startsWith(prefix)));
		return UnityPlayer.messages.stream().filter(m -> m.startsWith(prefix)).findFirst().get()
				.substring(prefix.length());
	}

	@Test
	public void activityStartsTheEngineAndTheSdk() {
		assertSame(game, UnityPlayer.currentActivity);
		assertSame(game, AppUtils.mActivity);
		assertNotNull(AppUtils.context);
		assertNotNull(AppUtils.payCallback);
		assertTrue(Chartboost.delegate instanceof RewardedVideoListener);
		assertTrue(Chartboost.hasRewardedVideo("Default"));
	}

	@Test
	public void loginSignsTheGooglePlayerIn() throws Exception {
		PlayGames.player = new PlayGames.Player("g-1001", "Ann", "ann@example.org");
		game.Login();
		String json = message("OnAuthLoginResp");
		assertEquals("g-1001", server.last("gplussignin").get("gplusid"));
		assertTrue(json, json.contains("\"unid\":\"" + AppUtils.getUnid() + "\"") && json.contains("\"gplusid\":\"g-1001\""));
	}

	@Test
	public void loginWithoutPlayerFails() throws Exception {
		// Reset left no Google player, so sign-in gives null.
		game.Login();
		assertEquals("{\"err\":1}", message("OnAuthLoginResp"));
	}

	@Test
	public void paySignedOutSignsTheDeviceInThenOrders() throws Exception {
		// With no unid and unpaid billing, the device signs in anonymously, an order starts, the
		// purchase gives null and no finish is sent.
		game.Pay("gem_1", "shop42");
		assertEquals("{\"err\":1,\"shopid\":\"shop42\"}", message("OnPayResp"));
		assertNotNull(server.last("anonymity"));
		assertEquals(AppUtils.getUnid(), server.last("startorder").get("unid"));
		assertEquals("gem_1", server.last("startorder").get("product"));
		assertEquals(null, server.last("finishgoogleorder"));
	}

	@Test
	public void paidOrderFinishes() throws Exception {
		AppUtils.setUnid("u-paid");
		InAppBilling.setPaying(true);
		game.Pay("gem_1", "shop42");
		assertEquals("{\"err\":0,\"shopid\":\"shop42\"}", message("OnPayResp"));
		assertNotNull(server.last("finishgoogleorder"));
	}
}
