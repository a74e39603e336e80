// Stand-in for the Chartboost ad service, which is not rebuilt here. Its inventory is what
// whoever plays the ad network sets: `noFill` makes every load fail, and a shown video pays
// `reward`. Caching and showing run the delegate's calls as the service would.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
	public static String appId;
	public static ChartboostDelegate delegate;
	public static boolean noFill;
	public static int reward;
	/** How many loads were asked for. */
	public static int cacheCount;
	private static final Set<String> cached = new HashSet<String>();

	public static void startWithAppId(Activity activity, String id) {
		appId = id;
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	/**
	 * Reports to the delegate at once on the caller's thread, unlike the Chartboost SDK, which
	 * loads the video over the network and calls the delegate later.
	 */
	public static void cacheRewardedVideo(String location) {
		cacheCount++;
		if (noFill) {
			delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
		} else {
			cached.add(location);
			delegate.didCacheRewardedVideo(location);
		}
	}

	public static boolean hasRewardedVideo(String location) {
		return cached.contains(location);
	}

	public static void showRewardedVideo(String location) {
		if (cached.contains(location) && delegate.shouldDisplayRewardedVideo(location)) {
			cached.remove(location);
			delegate.didDisplayRewardedVideo(location);
			delegate.didCompleteRewardedVideo(location, reward);
		}
	}
}
