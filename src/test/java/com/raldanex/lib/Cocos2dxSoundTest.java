/*
 * Launches the Cocos2dxSound game through GameTest. Checks its banner window, orientation, ad
 * requests, key and touch handling, and the status events it sends to AIR, mostly through the
 * stubs' logs.
 */
package com.raldanex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.dalvara.extension.android.googleservices.GoogleFreExtension;
import com.inmobi.monetization.IMBanner;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class Cocos2dxSoundTest extends GameTest {
	private boolean press(int keyCode) {
		return game.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void startPutsBannerWindowAtTopAndRequestsAdMobAfterFiveSeconds() throws Exception {
		start(true);
		assertSame(game, Cocos2dxSound.instance);
		Field helperContext = Cocos2dxHelper.class.getDeclaredField("context");
		helperContext.setAccessible(true);
		assertSame(game, helperContext.get(null));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) Cocos2dxSound.banner.getLayoutParams();
		assertEquals(640, params.width);
		assertEquals(100, params.height);
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, params.gravity);
		// A window on the game's own token, which needs no overlay permission
		assertSame(game.getWindow().getAttributes().token, params.token);
		assertTrue(Cocos2dxSound.banner.isAttachedToWindow());
		assertTrue(bannerVisible());

		// Starting up has already taken a few milliseconds of the five seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertEquals(0, logged("InterstitialAd", "loadAd"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The stub posts the load result at once, so the same idleFor runs it; being online, the
		// ad loads and is shown once.
		assertEquals(1, logged("InterstitialAd", "loadAd " + Cocos2dxSound.adUnitId));
		assertEquals(1, logged("InterstitialAd", "show"));
	}

	@Test
	public void startRequestsPortraitWhenNotLandscape() {
		// Set before launch; GameTest's reset puts it back to true for the next test.
		Cocos2dxSound.landscape = false;
		start(true);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
	}

	@Test
	public void pauseResumeAndDestroyActOnBannerAndTellAir() {
		start(true);
		// Without a stored context, no status event would be logged.
		Cocos2dxSound.freContext = new GoogleFreExtension().createContext("");
		controller.pause();
		idle();
		assertFalse(bannerVisible());
		assertEquals(1, logged("FREContext", "status event GameStatus Pause"));
		controller.resume();
		idle();
		assertTrue(bannerVisible());
		assertEquals(1, logged("FREContext", "status event GameStatus Resume"));

		IMBanner banner = Cocos2dxSound.banner;
		// Steps through the lifecycle to destroy, which takes the banner out of its window and
		// clears the static.
		controller.pause().stop().destroy();
		idle();
		assertFalse(banner.isAttachedToWindow());
		assertNull(Cocos2dxSound.banner);
		// With the banner gone, both calls must return without throwing.
		Cocos2dxSound.showBanner();
		Cocos2dxSound.hideBanner();

		// A recreated game takes the destroyed one's place and gets the banner.
		start(true);
		assertSame(game, Cocos2dxSound.instance);
		assertSame(game, Cocos2dxSound.banner.getContext());
	}

	@Test
	public void menuShowsStartAppAd() {
		start(true);
		assertTrue(press(KeyEvent.KEYCODE_MENU));
		assertEquals(1, logged("StartAppAd", "showAd"));
	}

	@Test
	public void backShowsCachedInterstitialAndExitsWhenItIsDismissed() {
		start(true);
		// Online, an interstitial is cached, so the first back shows it and the game stays.
		assertTrue(press(KeyEvent.KEYCODE_BACK));
		assertEquals(1, logged("Chartboost", "displayed Interstitial"));
		assertFalse(bannerVisible());
		assertFalse(game.isFinishing());
		// The second back dismisses the ad, which brings the banner back and finishes the game,
		// with the session exit logged.
		assertTrue(press(KeyEvent.KEYCODE_BACK));
		assertTrue(bannerVisible());
		assertTrue(game.isFinishing());
		assertEquals(1, logged("SessionAgent", "exit"));
	}

	@Test
	public void backClosesAnAdItDidNotOpenWithoutExiting() {
		start(true);
		Cocos2dxSound.showInterstitialAd();
		assertFalse(bannerVisible());
		// Back closes the ad on screen but does not finish the game, since this ad came from
		// showInterstitialAd and not from back.
		press(KeyEvent.KEYCODE_BACK);
		assertEquals(1, logged("Chartboost", "dismissed Interstitial"));
		assertTrue(bannerVisible());
		assertFalse(game.isFinishing());
	}

	@Test
	public void offlineStartFallsBackToStartAppAndBackExitsAtOnce() {
		start(false);
		// The failed More Apps and rewarded video caches each show a StartApp ad.
		assertEquals(2, logged("StartAppAd", "showAd"));
		press(KeyEvent.KEYCODE_BACK);
		// Nothing is cached offline, so back shows no ad and the game finishes at once.
		assertEquals(0, logged("Chartboost", "displayed"));
		assertTrue(game.isFinishing());
	}

	@Test
	public void touchDownMoveAndUpAreConsumedOthersAreNot() {
		start(true);
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			// The obtain arguments are down time, event time, action, x, y and meta state.
			assertTrue(game.onTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0)));
		}
		assertFalse(game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0)));
	}

	@Test
	public void focusLostHidesBannerAndRegainedShowsItUnlessMoreAppsIsUp() {
		start(true);
		game.onWindowFocusChanged(false);
		idle();
		assertFalse(bannerVisible());
		game.onWindowFocusChanged(true);
		idle();
		assertTrue(bannerVisible());

		// Calls the delegate directly, as the stub would on displaying More Apps, so the banner
		// stays hidden when focus returns.
		game.chartboostDelegate.didDisplayMoreApps("Default");
		game.onWindowFocusChanged(true);
		idle();
		assertFalse(bannerVisible());
		game.chartboostDelegate.didDismissMoreApps("Default");
		game.onWindowFocusChanged(false);
		game.onWindowFocusChanged(true);
		idle();
		assertTrue(bannerVisible());
	}

	@Test
	@Config(qualifiers = "port")
	public void portraitConfigurationRequestsLandscapeAgain() {
		start(true);
		// Clears the request so the assertion sees only what onConfigurationChanged sets.
		game.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		game.onConfigurationChanged(game.getResources().getConfiguration());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
	}
}
