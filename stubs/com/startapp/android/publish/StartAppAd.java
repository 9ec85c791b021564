// Stand-in for StartApp's StartAppAd: showing and loading ads are logged under tag "StartAppAd".
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
	private static final String TAG = "StartAppAd";

	public StartAppAd(Context context) {
	}

	/**
	 * Only logs, where StartApp displays an ad.
	 */
	public void showAd() {
		Log.i(TAG, "showAd");
	}

	public void loadAd() {
		Log.i(TAG, "loadAd");
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
