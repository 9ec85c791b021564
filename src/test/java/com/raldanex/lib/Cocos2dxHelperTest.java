/*
 * Checks that loadInterstitialAd makes its InterstitialAd only once, and that each failed offline
 * load shows a StartApp ad.
 */
package com.raldanex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;

public class Cocos2dxHelperTest extends GameTest {
	@Test
	public void interstitialIsCreatedOnceAndAFailedLoadShowsStartApp() {
		start(false);
		long startAppAds = logged("StartAppAd", "showAd");
		Cocos2dxHelper.loadInterstitialAd();
		InterstitialAd interstitial = Cocos2dxHelper.interstitialAd;
		Cocos2dxHelper.loadInterstitialAd();
		assertSame(interstitial, Cocos2dxHelper.interstitialAd);
		idle();
		// Two loads, both failing offline once idle runs, add two StartApp ads to those shown at
		// launch.
		assertEquals(startAppAds + 2, logged("StartAppAd", "showAd"));
		assertEquals(0, logged("InterstitialAd", "show"));
	}
}
