// Stand-in for AdMob's AdListener: the load callbacks of an interstitial.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
