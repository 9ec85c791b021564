/*
 * Calls each function of the AIR context from GoogleFreExtension as the runtime would, then checks
 * what it leaves in Cocos2dxSound's statics and in the stubs' logs.
 */
package com.dalvara.extension.android.googleservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.raldanex.lib.Cocos2dxSound;
import com.raldanex.lib.GameTest;

import java.util.Set;

import org.junit.Test;

public class GoogleFreExtensionTest extends GameTest {
	/**
	 * JUnit makes a new test object per test, so each test has its own context.
	 */
	private final FREContext air = new GoogleFreExtension().createContext("");

	private void call(String function) {
		// A name missing from the map makes get return null and the call throw
		// NullPointerException. idle then runs what the function posted to the main looper.
		air.getFunctions().get(function).call(air, new FREObject[0]);
		idle();
	}

	@Test
	public void createContextGivesAFreshContextWithTheSevenFunctions() {
		FREContext other = new GoogleFreExtension().createContext("");
		assertNotSame(air, other);
		assertTrue(other instanceof GoogleFreContext);
		assertEquals(Set.of("Showinterstitial", "Showhalfinterst", "SetPosition", "Game_More", "Key_Destory",
				"Key_Show", "Key_Hide"), other.getFunctions().keySet());
	}

	@Test
	public void showInterstitialStoresTheContextAndShowsAChartboostAd() {
		start(true);
		call("Showinterstitial");
		assertSame(air, Cocos2dxSound.freContext);
		assertEquals(1, logged("Chartboost", "displayed Interstitial"));
		assertFalse(bannerVisible());
	}

	@Test
	public void showHalfInterstitialShowsAnAdAndKeepsTheContext() {
		start(true);
		call("Showhalfinterst");
		assertNull(Cocos2dxSound.freContext);
		assertEquals(1, logged("Chartboost", "displayed Interstitial"));
	}

	@Test
	public void offlineShowInterstitialCachesAndShowsNothing() {
		start(false);
		call("Showinterstitial");
		assertEquals(0, logged("Chartboost", "cached"));
		assertEquals(0, logged("Chartboost", "displayed"));
		assertTrue(bannerVisible());
	}

	@Test
	public void gameMoreRequestsAdMobOrShowsMoreApps() {
		start(true);
		call("Game_More");
		// The two counts must differ, so the function takes one of the two paths and not both;
		// which one is left open.
		assertNotEquals(logged("InterstitialAd", "loadAd"), logged("Chartboost", "displayed MoreApps"));
		assertEquals(0, logged("Chartboost", "displayed Interstitial"));
	}

	@Test
	public void keyShowAndHideSetAdsEnabledAndAirHearsOfPauseOnceItHasAContext() {
		start(true);
		controller.pause().resume();
		// An empty text counts every message under the tag, so no status event went out while no
		// context was stored.
		assertEquals(0, logged("FREContext", ""));

		call("Key_Show");
		assertTrue(Cocos2dxSound.adsEnabled);
		assertSame(air, Cocos2dxSound.freContext);
		controller.pause();
		// Checked without idle, so the event is logged during pause itself.
		assertEquals(1, logged("FREContext", "status event GameStatus Pause"));
		call("Key_Hide");
		assertFalse(Cocos2dxSound.adsEnabled);
	}

	@Test
	public void setPositionStoresTheContextAndKeyDestoryDoesNothing() {
		// Runs with no game launched, and stores nothing.
		call("Key_Destory");
		assertNull(Cocos2dxSound.freContext);
		call("SetPosition");
		assertSame(air, Cocos2dxSound.freContext);
	}
}
