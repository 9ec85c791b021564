// Stand-in for the Chartboost SDK: caching fills a location while the device has an active
// network, else the delegate hears of the failure; a filled ad is shown once, and the back key
// closes the ad on screen. It logs under tag "Chartboost".
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError.CBImpressionError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
	private static final String TAG = "Chartboost";
	private static final String INTERSTITIAL = "Interstitial";
	private static final String MORE_APPS = "MoreApps";
	private static final String REWARDED_VIDEO = "RewardedVideo";

	private static Activity activity;
	private static ChartboostDelegate delegate;
	private static final Set<String> cached = new HashSet<String>();
	private static String shownType;
	private static String shownLocation;

	/** Starts a new session: nothing is cached or on screen. */
	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Chartboost.activity = activity;
		cached.clear();
		shownType = null;
		Log.i(TAG, "started " + appId);
	}

	public static void setLoggingLevel(CBLogging.Level level) {
		Log.i(TAG, "logging level " + level);
	}

	public static void setDelegate(ChartboostDelegate delegate) {
		Chartboost.delegate = delegate;
	}

	// The stand-in keeps no state per Activity lifecycle step.
	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void cacheInterstitial(String location) {
		cache(INTERSTITIAL, location);
	}

	public static void cacheMoreApps(String location) {
		cache(MORE_APPS, location);
	}

	public static void cacheRewardedVideo(String location) {
		cache(REWARDED_VIDEO, location);
	}

	public static boolean hasInterstitial(String location) {
		return cached.contains(INTERSTITIAL + location);
	}

	public static boolean hasMoreApps(String location) {
		return cached.contains(MORE_APPS + location);
	}

	public static boolean hasRewardedVideo(String location) {
		return cached.contains(REWARDED_VIDEO + location);
	}

	public static void showInterstitial(String location) {
		if (cached.remove(INTERSTITIAL + location)) {
			shown(INTERSTITIAL, location);
			delegate.didDisplayInterstitial(location);
		}
	}

	public static void showMoreApps(String location) {
		if (cached.remove(MORE_APPS + location)) {
			shown(MORE_APPS, location);
			delegate.didDisplayMoreApps(location);
		}
	}

	public static void showRewardedVideo(String location) {
		if (delegate.shouldDisplayRewardedVideo(location) && cached.remove(REWARDED_VIDEO + location)) {
			shown(REWARDED_VIDEO, location);
			delegate.didDisplayRewardedVideo(location);
		}
	}

	/** Closes the ad on screen and answers true; with none on screen, false. */
	public static boolean onBackPressed() {
		if (shownType == null) {
			return false;
		}
		String type = shownType;
		shownType = null;
		Log.i(TAG, "dismissed " + type + " " + shownLocation);
		if (INTERSTITIAL.equals(type)) {
			delegate.didDismissInterstitial(shownLocation);
		} else if (MORE_APPS.equals(type)) {
			delegate.didDismissMoreApps(shownLocation);
		} else {
			delegate.didDismissRewardedVideo(shownLocation);
		}
		return true;
	}

	private static void shown(String type, String location) {
		shownType = type;
		shownLocation = location;
		Log.i(TAG, "displayed " + type + " " + location);
	}

	/**
	 * Answers in the same call, where the SDK loads over the network and calls the delegate later.
	 * A successful interstitial or More Apps cache calls no delegate method here, unlike the SDK's
	 * didCacheInterstitial and didCacheMoreApps.
	 */
	private static void cache(String type, String location) {
		NetworkInfo network = ((ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network != null && network.isConnected()) {
			cached.add(type + location);
			Log.i(TAG, "cached " + type + " " + location);
			if (REWARDED_VIDEO.equals(type)) {
				delegate.didCacheRewardedVideo(location);
			}
			return;
		}
		Log.i(TAG, "failed to load " + type + " " + location + ": no network");
		if (INTERSTITIAL.equals(type)) {
			delegate.didFailToLoadInterstitial(location, CBImpressionError.INTERNET_UNAVAILABLE);
		} else if (MORE_APPS.equals(type)) {
			delegate.didFailToLoadMoreApps(location, CBImpressionError.INTERNET_UNAVAILABLE);
		} else {
			delegate.didFailToLoadRewardedVideo(location, CBImpressionError.INTERNET_UNAVAILABLE);
		}
	}
}
