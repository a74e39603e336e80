/*
 * Every test starts an activity and gives the device the ANDROID_ID device-1, then drives one
 * AppUtils job. It checks what the test server recorded, what arrived in results, and what was
 * logged, toasted or stored in preferences. Many jobs finish later, so the checks first wait with
 * until or waitFor.
 */
package com.fendedex.model;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.games.PlayGames;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The device-side jobs of AppUtils: sign-in, friends, achievements, crash reports, referrer, debug id.
public class DeviceJobsTest extends SdkTest {
	@Before
	public void start() {
		startActivity();
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
	}

	/**
	 * The login callback adds two entries, the success flag and the user Bundle, so the wait is
	 * for size 2.
	 */
	void login() throws InterruptedException {
		AppUtils.login(activity, loginResult);
		until(() -> results.size() == 2);
	}

	@Test
	public void loginSignsTheDeviceIn() throws Exception {
		login();
		assertEquals(true, results.get(0));
		// Anonymous login sends the device id to anonymity, and the returned Bundle carries the
		// same unid that AppUtils now holds.
		assertEquals("device-1", server.last("anonymity").get("deviceid"));
		assertEquals(AppUtils.getUnid(), ((Bundle) results.get(1)).getString("unid"));
		assertEquals("device-1", ((Bundle) results.get(1)).getString("deviceid"));
	}

	@Test
	public void loginsTakeNullAndNestedFields() throws Exception {
		server.reply = "{\"code\":1000,\"data\":{\"unid\":\"u9\",\"location\":null,\"vip\":{\"level\":2}}}";
		login();
		// A nested object in the reply reaches the Bundle as its JSON text, and a null field does
		// not break the login; a Google login afterwards still succeeds.
		assertEquals("{\"level\":2}", ((Bundle) results.get(1)).getString("vip"));
		PlayGames.player = new PlayGames.Player("g-1", "Ann", "ann@example.org");
		AppUtils.googleLogin(activity, false, (success, json) -> results.add(success));
		until(() -> results.size() == 3);
		assertEquals(true, results.get(2));
	}

	@Test
	public void loginWithoutServerFails() throws Exception {
		server.down = true;
		login();
		// With the server down the Bundle is null and no unid is kept.
		assertEquals(List.of(false), results.subList(0, 1));
		assertNull(results.get(1));
		assertNull(AppUtils.getUnid());
	}

	@Test
	public void googleLoginUploadsThePlayersFriends() throws Exception {
		PlayGames.player = new PlayGames.Player("g-1", "Ann", "ann@example.org");
		PlayGames.player.friendIds.add("g-2");
		AppUtils.googleLogin(activity, false, (success, json) -> results.add(success));
		waitFor("uploadfriends");
		assertEquals(List.of(true), results);
		assertEquals("g-1", server.last("uploadfriends").get("me"));
		assertEquals("[\"g-2\"]", server.last("uploadfriends").get("friend_data"));
		// Friends are uploaded as a JSON array of ids with the player id as me, and the same array
		// is stored under a key built from the unid and GOOGLE's value.
		assertEquals("[\"g-2\"]", AppUtils.getPreference("FRIEND_STATUS_" + AppUtils.getUnid() + "_" + SocialNetwork.GOOGLE.getValue()));
	}

	@Test
	public void showAchievementsStartsTheAchievementsScreen() {
		AppUtils.showAchievements(activity);
		assertEquals(PlayGames.ACTION_VIEW_ACHIEVEMENTS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("show achievements_show")));
	}

	@Test
	public void uncaughtExceptionsAreRecordedAndSentAtTheNextStart() throws Exception {
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> results.add(e.getMessage()));
		// Starting with no stored crashes keeps leftovers from other tests out of the checks.
		AppUtils.removePreference("FENDEDEX_EXCEPTION_ARRAY");
		AppUtils.initial(activity);
		Thread crash = new Thread(() -> {
			throw new IllegalStateException("crash one");
		});
		crash.start();
		crash.join();
		// The crash still reaches the handler set before initial, and it is also saved in the
		// preference.
		assertEquals(List.of("crash one"), results);
		assertTrue(AppUtils.getPreference("FENDEDEX_EXCEPTION_ARRAY").contains("crash one"));

		server.down = true;
		ShadowLog.clear();
		// With the server down, the next start's upload logs an error from AccountServer and the
		// saved crash stays.
		AppUtils.initial(activity);
		until(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.ERROR && log.tag.endsWith("AccountServer")));
		assertTrue(AppUtils.getPreference("FENDEDEX_EXCEPTION_ARRAY").contains("crash one"));

		server.down = false;
		server.requests.clear();
		// Once the server is back, the next start sends the crash as an exception event and then
		// clears the preference.
		AppUtils.initial(activity);
		waitFor("logevent");
		assertEquals("exception", server.last("logevent").get("eventkey"));
		assertTrue(server.last("logevent").get("eventvalue").contains("crash one"));
		until(() -> AppUtils.getPreference("FENDEDEX_EXCEPTION_ARRAY") == null);
	}

	@Test
	public void installReferrerIsReported() throws Exception {
		activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(activity.getPackageName())
				.putExtra("referrer", "utm_source=ads&utm_campaign=winter"));
		waitFor("install");
		String json = server.last("install").get("jsonvalue");
		// The referrer broadcast leads to an install request whose JSON names the app id, the
		// campaign taken from utm_campaign and the whole referrer, sent without a sign.
		assertTrue(json, json.contains("\"appid\":\"coc-android\"") && json.contains("\"campaign\":\"winter\"")
				&& json.contains("\"referrer\":\"utm_source=ads&utm_campaign=winter\""));
		assertNull(server.last("install").get("sign"));
	}

	@Test
	public void debugableInitialShowsTheAdvertisingId() throws Exception {
		AppUtils.setDebugable(false);
		AppUtils.initial(activity);
		// Sleeping lets the background work run, and idling the main looper shows any toast it
		// posted, so a missing toast here means none was made.
		Thread.sleep(200);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());

		AppUtils.setDebugable(true);
		AppUtils.initial(activity);
		until(() -> ShadowToast.getLatestToast() != null);
		// With the debug flag on and no advertising id, a fixed message is toasted; once an id is
		// available, the toast shows that id instead.
		assertEquals("google service not implement", ShadowToast.getTextOfLatestToast());

		AdvertisingIdClient.id = "ad-1";
		AppUtils.initial(activity);
		until(() -> "AdvertisingId:ad-1".equals(ShadowToast.getTextOfLatestToast()));
		// The flag is held by AppUtils across tests, so it is turned off again for the tests that
		// follow.
		AppUtils.setDebugable(false);
	}

	@Test
	public void timeCounterCountsSeconds() throws Exception {
		AppUtils.initial(activity);
		long start = AppUtils.timeCounter[0];
		Thread.sleep(2100);
		long[] counter = AppUtils.timeCounter;
		// Slot 0 counts seconds, rising by 2 to 3 over a 2.1 s sleep, and slot 1 holds the current
		// Unix time in seconds.
		assertTrue(counter[0] - start >= 2 && counter[0] - start <= 3);
		assertTrue(Math.abs(counter[1] - System.currentTimeMillis() / 1000) <= 1);
	}
}
