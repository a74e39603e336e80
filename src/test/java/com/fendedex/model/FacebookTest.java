/*
 * Before each test an activity is started and a signed-in Facebook user fb-7 named Ann is set up,
 * so logins, binds and Graph calls all act for that user. GraphRequest.graph maps Graph paths to
 * JSON that tests fill before a call and read after it, while server records the account-server
 * side.
 */
package com.fendedex.model;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.fendedex.sdk.r.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The Facebook jobs of AppUtils, on the Facebook and account-server stand-ins.
public class FacebookTest extends SdkTest {
	@Before
	public void signIn() throws Exception {
		startActivity();
		facebookUser("fb-7", "Ann");
	}

	/**
	 * Waits for the two entries the login callback adds, the success flag and the user Bundle.
	 */
	void login() throws InterruptedException {
		AppUtils.facebookLogin(activity, loginResult);
		until(() -> results.size() == 2);
	}

	@Test
	public void facebookLoginSignsTheUserIn() throws Exception {
		login();
		assertEquals(true, results.get(0));
		Bundle user = (Bundle) results.get(1);
		assertEquals("fb-7", server.last("fbsignin").get("fbid"));
		assertEquals("Ann", server.last("fbsignin").get("fbname"));
		assertEquals(AccessToken.getCurrentAccessToken().getToken(), server.last("fbsignin").get("token"));
		assertEquals(AppUtils.getUnid(), user.getString("unid"));
		// The login also stores the location from the reply, and the user Bundle holds fbid but no
		// pwd key.
		assertEquals("127.0.0.1", AppUtils.getLocation());
		assertEquals("fb-7", user.getString("fbid"));
		assertFalse(user.containsKey("pwd"));
	}

	@Test
	public void facebookLoginTakesNullAndNestedFields() throws Exception {
		server.reply = "{\"code\":1000,\"data\":{\"unid\":\"u9\",\"location\":null,\"nick\":null,\"vip\":{\"level\":2}}}";
		login();
		assertEquals(true, results.get(0));
		Bundle user = (Bundle) results.get(1);
		// Null fields arrive as null strings and a nested object as its JSON text, while a null
		// location leaves getLocation null.
		assertNull(user.getString("nick"));
		assertEquals("{\"level\":2}", user.getString("vip"));
		assertNull(AppUtils.getLocation());
	}

	@Test
	public void cancelledFacebookLoginFails() throws Exception {
		// With no Graph data and no user id the Facebook login fails, so the callback gets false
		// and the failure string is toasted.
		GraphRequest.graph.clear();
		com.facebook.login.LoginManager.userId = null;
		login();
		assertEquals(false, results.get(0));
		assertEquals(activity.getString(R.string.CODE_FB_LOGIN_FAIL), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void facebookLoginErrorCodeShowsTheMessage() throws Exception {
		server.appKey = "another key";
		// A different server key makes fbsignin fail with 1001; no unid is kept, and the toast
		// shows the code's name with the number.
		login();
		assertEquals(false, results.get(0));
		assertNull(AppUtils.getUnid());
		assertEquals("CODE_SIGN_ERROR(1001)", ShadowToast.getTextOfLatestToast());
	}

	void bind() throws InterruptedException {
		// Clears results and starts the bind; callers do their own waiting because the takeover
		// case needs a dialog click first.
		results.clear();
		AppUtils.bindFacebook(activity, success -> results.add(success));
	}

	@Test
	public void bindFacebookBindsAndAsksBeforeTakingOver() throws Exception {
		AppUtils.setUnid("u-a");
		// The first bind, for unid u-a, succeeds with a success toast and sends fb-7 with
		// FACEBOOK's value as third_type.
		bind();
		until(() -> results.size() == 1);
		assertEquals(true, results.get(0));
		assertEquals(activity.getString(R.string.CODE_SUCCESS), ShadowToast.getTextOfLatestToast());
		assertEquals("fb-7", server.last("bindthirdparty").get("third_id"));
		assertEquals(String.valueOf(SocialNetwork.FACEBOOK.getValue()), server.last("bindthirdparty").get("third_type"));

		AppUtils.setUnid("u-b");
		// Binding the same Facebook id for another unid brings up a confirmation dialog; declining
		// reports false and closes it.
		bind();
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.login_alt_title), shadowOf(dialog).getTitle());
		assertEquals(activity.getString(R.string.connect_social_account), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		until(() -> results.size() == 1);
		assertEquals(List.of(false), results);
		assertFalse(dialog.isShowing());

		// Resetting the shadow makes the next wait see only the new dialog, not the dismissed one.
		ShadowAlertDialog.reset();
		bind();
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> results.size() == 1);
		assertEquals(true, results.get(0));
		// Confirming resends the bind with force=true for the current unid.
		assertEquals("true", server.last("bindthirdparty").get("force"));
		assertEquals("u-b", server.last("bindthirdparty").get("unid"));
	}

	@Test
	public void uploadFacebookFriendsSavesAndUploadsThem() throws Exception {
		GraphRequest.graph.put("fb-7/friends", new JSONObject().put("data",
				new JSONArray().put(new JSONObject().put("id", "fb-8")).put(new JSONObject().put("id", "fb-9"))));
		AppUtils.setUnid("u-f");
		// Needs no login: it uses the Facebook user from the setup and the unid set just above,
		// uploads the friend ids from the graph in order, and stores the same array under a key
		// ending in FACEBOOK's value.
		AppUtils.uploadFacebookFriends();
		waitFor("uploadfriends");
		assertEquals("fb-7", server.last("uploadfriends").get("me"));
		assertEquals("[\"fb-8\",\"fb-9\"]", server.last("uploadfriends").get("friend_data"));
		assertEquals("[\"fb-8\",\"fb-9\"]", AppUtils.getPreference("FRIEND_STATUS_u-f_" + SocialNetwork.FACEBOOK.getValue()));
	}

	@Test
	public void inviteLikeAndShareReachFacebook() throws Exception {
		AppUtils.inviteFacebookFriends(activity, new AppInviteRef("https://app.example/link", success -> results.add("invite " + success)));
		AppUtils.likeFacebookPage(activity, "page-1", (success, pageId) -> results.add("like " + success + " " + pageId));
		AppUtils.shareFacebook(activity, new ShareContentRef("https://app.example/share", success -> results.add("share " + success)));
		// All three callbacks have run by the time the calls return, since results is checked
		// without waiting.
		assertEquals(List.of("invite true", "like true page-1", "share true"), results);
		// Each action is recorded as the first data entry under fb-7's apprequests, likes and feed
		// paths.
		assertEquals("https://app.example/link", GraphRequest.graph.get("fb-7/apprequests").getJSONArray("data").getJSONObject(0).getString("app_link_url"));
		assertEquals("page-1", GraphRequest.graph.get("fb-7/likes").getJSONArray("data").getJSONObject(0).getString("id"));
		assertEquals("https://app.example/share", GraphRequest.graph.get("fb-7/feed").getJSONArray("data").getJSONObject(0).getString("link"));
	}

	@Test
	public void queryFacebookPageLikedTellsWhetherTheUserLikesIt() throws Exception {
		GraphRequest.graph.put("page-1", new JSONObject().put("id", "page-1").put("link", "https://fb.example/page-1")
				.put("picture", new JSONObject().put("url", "https://fb.example/page-1.png")));
		// Liking page-2 first shows that another page's like does not count; the page details come
		// from the graph entry either way.
		AppUtils.likeFacebookPage(activity, "page-2", (success, pageId) -> { });
		AppUtils.queryFacebookPageLiked("page-1", results::add);
		AppUtils.likeFacebookPage(activity, "page-1", (success, pageId) -> { });
		AppUtils.queryFacebookPageLiked("page-1", results::add);
		FbLikedStatus before = (FbLikedStatus) results.get(0);
		assertEquals("page-1", before.id);
		assertEquals("https://fb.example/page-1", before.link);
		assertEquals("https://fb.example/page-1.png", before.pic);
		assertFalse(before.liked);
		// After liking page-1, the same query reports liked.
		assertTrue(((FbLikedStatus) results.get(1)).liked);
	}
}
