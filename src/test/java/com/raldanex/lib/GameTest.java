/*
 * Base for the game's tests. Each test resets shared statics, then launches Cocos2dxSound online
 * or offline through Robolectric and reads results from the main looper, the log and the banner.
 */
package com.raldanex.lib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launches Cocos2dxSound as Android would, after resetting the statics an earlier test left. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<Cocos2dxSound> controller;
	protected Cocos2dxSound game;

	@Before
	public void resetStatics() {
		Cocos2dxSound.instance = null;
		Cocos2dxSound.freContext = null;
		Cocos2dxSound.adsEnabled = false;
		Cocos2dxSound.landscape = true;
		Cocos2dxSound.focusResumeEnabled = true;
		Cocos2dxSound.pendingInterstitial = false;
		Cocos2dxHelper.interstitialAd = null;
	}

	/** Launches the game with an active network, or with none. */
	protected void start(boolean online) {
		if (!online) {
			// Must run before setup, since the ad stubs read the active network when launch caches
			// and loads; a null network counts as offline.
			shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		}
		// setup takes the Activity through create, start and resume and makes it visible.
		controller = Robolectric.buildActivity(Cocos2dxSound.class).setup();
		game = controller.get();
	}

	protected static void idle() {
		// Runs the tasks due now on the main looper, not delayed ones.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** How many messages under the tag begin with the text. */
	protected static long logged(String tag, String text) {
		// An empty text counts every message under the tag.
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(text)).count();
	}

	protected static boolean bannerVisible() {
		return Cocos2dxSound.banner.getVisibility() == View.VISIBLE;
	}
}
