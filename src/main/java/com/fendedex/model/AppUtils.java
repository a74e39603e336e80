/*
 * Static methods start each action and keep its callback in a static field. Network tasks go to
 * the executor and post results back through the activity's UI thread. initial must run first,
 * because preference, metadata and errorMessage reads all use context. A non-null unid, set by a
 * successful login, marks the device as signed in for payment and event tasks. The lifecycle
 * methods only forward to Chartboost.
 */
package com.fendedex.model;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.provider.Settings;

import com.chartboost.sdk.Chartboost;
import com.facebook.AccessToken;
import com.fendedex.sdk.r.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The game's SDK: what the game calls, and the state its callbacks share. Work that waits on the
 * network runs on executor().
 */
public class AppUtils {
	/**
	 * The one logger used by every class in the package.
	 */
	static final Logger LOG = LoggerFactory.getLogger(AppUtils.class);
	private static final String AD_LOCATION = "Default";
	private static final String PREFERENCES = "fendedex";
	/**
	 * A cached pool starts a new thread when none is idle, so one blocking server call does not
	 * delay the next task.
	 */
	private static final Executor EXECUTOR = Executors.newCachedThreadPool();

	/**
	 * Application context, set by initial or by the referrer receiver; before either runs,
	 * preference and metadata reads cannot work.
	 */
	static Context context;
	/**
	 * The activity of the last call that took one.
	 */
	static Activity mActivity;
	// Seconds counted since initial, and the current time in seconds.
	static long[] timeCounter = new long[] { 0, System.currentTimeMillis() / 1000 };
	/**
	 * Each callback field holds only the latest caller's callback; a second call before the first
	 * finishes redirects the first result to the new callback.
	 */
	static LoginCallback loginCallback;
	static ChargeCallback payCallback;
	static ResultCallback resultCallback;
	static RecDownloadCallback downloadCallback;
	/**
	 * Written by the downloadRes task and read by DownloadActivity.
	 */
	static ServerAppInfo serverAppInfo;
	static final GoogleCalls googleCalls = new GoogleCalls();
	static final FacebookCalls facebookCalls = new FacebookCalls();
	/**
	 * Started once; later initial calls reuse it.
	 */
	private static Thread timer;
	private static boolean signCodeCheckEnabled = true;
	/**
	 * Must be set before initial for the advertising id lookup to start.
	 */
	private static boolean debugable;
	/**
	 * Null until a login succeeds.
	 */
	private static String unid;
	private static String location;

	public static void setSignCodeCheckEnabled(boolean enabled) {
		signCodeCheckEnabled = enabled;
	}

	public static void setDebugable(boolean debug) {
		debugable = debug;
	}

	public static void initial(Activity activity) {
		mActivity = activity;
		context = activity.getApplicationContext();
		LOG.info("initial appid:{} signCodeCheck:{}", getAppId(), signCodeCheckEnabled);
		// Without this guard, each repeated initial call would start another timer thread.
		if (timer == null) {
			timer = new AppUtils$2$1();
			timer.start();
		}
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// The instanceof check stops the handler from wrapping itself when initial runs again,
		// which would record each crash twice.
		if (!(handler instanceof AppUtils$10)) {
			Thread.setDefaultUncaughtExceptionHandler(new AppUtils$10(handler));
		}
		// Each initial call retries the exception reports recorded since the last successful send.
		EXECUTOR.execute(new AppUtils$11());
		if (debugable) {
			EXECUTOR.execute(new AppUtils$13(activity));
		}
	}

	public static void initChargeCallback(ChargeCallback callback) {
		payCallback = callback;
	}

	public static void onCreate(Activity activity) {
		// Needs the app id from the manifest, which reads context, so initial must come before
		// onCreate; a rewarded video is then cached at the "Default" location.
		Chartboost.startWithAppId(activity, getAppId());
		Chartboost.setDelegate(new RewardedVideoListener());
		Chartboost.onCreate(activity);
		Chartboost.cacheRewardedVideo(AD_LOCATION);
	}

	public static void onStart(Activity activity) {
		Chartboost.onStart(activity);
	}

	public static void onResume(Activity activity) {
		Chartboost.onResume(activity);
	}

	public static void onPause(Activity activity) {
		Chartboost.onPause(activity);
	}

	public static void onStop(Activity activity) {
		Chartboost.onStop(activity);
	}

	public static void onDestroy(Activity activity) {
		Chartboost.onDestroy(activity);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		LOG.info("onActivityResult request:{} result:{}", requestCode, resultCode);
	}

	// Google sign-in, then the account server's gplussignin; the callback gets the account as JSON.
	public static void googleLogin(Activity activity, boolean notifyOnFail, LoginJsonCallback callback) {
		mActivity = activity;
		// start() calls googleCalls.signIn on the calling thread; only the server step goes to the
		// executor.
		new GoogleLogin(activity, notifyOnFail, callback).start();
	}

	// Orders productId; payCallback tells whether it was paid. A device not signed in signs in first.
	public static void startPay(Activity activity, String productId, String payload) {
		mActivity = activity;
		EXECUTOR.execute(new AppUtils$37(activity, productId, payload));
	}

	// Signs the device in with its id.
	static void login(Activity activity, LoginCallback callback) {
		mActivity = activity;
		// The callback is stored rather than passed, because AppUtils$30$2 reads loginCallback
		// when it runs.
		loginCallback = callback;
		EXECUTOR.execute(new AppUtils$30(activity));
	}

	static void facebookLogin(Activity activity, LoginCallback callback) {
		mActivity = activity;
		loginCallback = callback;
		// AppUtils$33 receives the Facebook login outcome.
		facebookCalls.login(activity, new AppUtils$33(activity));
	}

	static void bindFacebook(Activity activity, ResultCallback callback) {
		mActivity = activity;
		resultCallback = callback;
		facebookCalls.me(new AppUtils$8());
	}

	static void handleFbUser(boolean force, JSONObject user) {
		EXECUTOR.execute(new AppUtils$7(user, force));
	}

	static void uploadFacebookFriends() {
		// Needs a current Facebook access token; the user's own id is captured for AppUtils$1.
		facebookCalls.loadFriends(new AppUtils$1(AccessToken.getCurrentAccessToken().getUserId()));
	}

	static void inviteFacebookFriends(Activity activity, AppInviteRef ref) {
		mActivity = activity;
		facebookCalls.invite(ref, new AppUtils$25$1(ref));
	}

	static void likeFacebookPage(Activity activity, String pageId, LikePageCallback callback) {
		mActivity = activity;
		facebookCalls.likePage(pageId, new AppUtils$26$1(callback, pageId));
	}

	// Hands an FbLikedStatus of the page, or null when the page can't be read.
	static void queryFacebookPageLiked(String pageId, ArgCallback callback) {
		facebookCalls.queryObject(pageId, new AppUtils$27$1(callback, facebookCalls));
	}

	static void shareFacebook(Activity activity, ShareContentRef ref) {
		mActivity = activity;
		facebookCalls.share(ref, new AppUtils$28$1(ref));
	}

	static void showAchievements(Activity activity) {
		googleCalls.showAchievements(activity, new AppUtils$49$1());
	}

	static void downloadRes(Activity activity, RecDownloadCallback callback) {
		downloadCallback = callback;
		// The dialog is shown on the caller's thread before the fetch and handed on to the task's
		// UI-thread step.
		ProgressDialog dialog = ProgressDialog.show(activity, null, activity.getString(R.string.loading_status));
		EXECUTOR.execute(new AppUtils$40(activity, dialog, callback));
	}

	static void searchBluetooth(Activity activity, BluetoothSearchListener listener) {
		new BluetoothSearchDialog(activity, listener).show();
	}

	static void showRewardedVideo(String location) {
		Chartboost.showRewardedVideo(location);
	}

	static void onAdStart() {
		// Ad start and end events send timeCounter[1], the current time in seconds; a reward event
		// sends the reward amount.
		EXECUTOR.execute(new AppUtils$44("ad_start", String.valueOf(timeCounter[1])));
	}

	static void onAdEnd() {
		EXECUTOR.execute(new AppUtils$44("ad_end", String.valueOf(timeCounter[1])));
	}

	static void onAdReward(int reward) {
		EXECUTOR.execute(new AppUtils$44("ad_reward", String.valueOf(reward)));
	}

	static void callShareInstall(Context context, String appId, String referrer, String campaign) {
		// Builds {appid, deviceid, referrer, campaign}; a null referrer or campaign becomes a JSON
		// null. It waits for AccountServer.install and logs the reply, so it must run off the UI
		// thread.
		JsonObject json = new JsonObject();
		json.addProperty("appid", appId);
		json.addProperty("deviceid", getDeviceId(context));
		json.addProperty("referrer", referrer);
		json.addProperty("campaign", campaign);
		LOG.info("install:{} result:{}", json, AccountServer.install(json.toString()));
	}

	static Executor executor() {
		return EXECUTOR;
	}

	static String getDeviceId(Context context) {
		// The Android id, which is also what the anonymity login sends.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	static String getPreference(String key) {
		// All keys share one private preferences file, and a missing key gives null.
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, null);
	}

	static void savePreference(String key, String value) {
		// apply() writes to disk asynchronously, but the new value is readable at once.
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	static void removePreference(String key) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().remove(key).apply();
	}

	static String getUnid() {
		return unid;
	}

	static void setUnid(String id) {
		unid = id;
	}

	static String getLocation() {
		return location;
	}

	static void setLocation(String loc) {
		location = loc;
	}

	static String getAppId() {
		return getMetaData("fendedex_app_id");
	}

	static String getAppKey() {
		return getMetaData("fendedex_app_key");
	}

	private static String getMetaData(String name) {
		try {
			// Reads a meta-data entry of the application in the manifest; a missing entry gives
			// null, and NameNotFoundException becomes IllegalStateException.
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	// The string resource named by the server's code value, else the code value itself.
	static String errorMessage(String codeValue) {
		// getIdentifier returns 0 when no string resource has that name, e.g. "user_banned" with
		// no such string shows "user_banned" itself.
		int id = context.getResources().getIdentifier(codeValue, "string", context.getPackageName());
		return id == 0 ? codeValue : context.getString(id);
	}

	// A JSON value as text: a string or number as it is, null as null, an object or array as JSON.
	static String jsonText(JsonElement value) {
		return value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
	}

	static boolean isLandscape() {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Holds the activity and callback that the server-answer tasks read back through this$0.
	 */
	static final class GoogleLogin {
		final Activity activity;
		final boolean notifyOnFail;
		final LoginJsonCallback callback;

		GoogleLogin(Activity activity, boolean notifyOnFail, LoginJsonCallback callback) {
			this.activity = activity;
			this.notifyOnFail = notifyOnFail;
			this.callback = callback;
		}

		void start() {
			GoogleCalls.GoogleAccount account = googleCalls.signIn(activity);
			// A null account from signIn fails at once on the calling thread, with no toast;
			// otherwise the server step runs on the executor with the account.
			if (account == null) {
				LOG.info("google sign-in failed");
				callback.callback(false, null);
			} else {
				EXECUTOR.execute(new AppUtils$GoogleLogin$3(this, account));
			}
		}
	}
}
