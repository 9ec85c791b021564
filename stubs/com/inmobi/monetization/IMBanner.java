// Stand-in for InMobi's IMBanner: the banner View; loading and refreshing are logged under tag
// "IMBanner".
package com.inmobi.monetization;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class IMBanner extends View {
	private static final String TAG = "IMBanner";
	private final String appId;
	private final int adSize;

	public IMBanner(Activity activity, String appId, int adSize) {
		super(activity);
		this.appId = appId;
		this.adSize = adSize;
	}

	public void setRefreshInterval(int seconds) {
		Log.i(TAG, "refresh every " + seconds + " s");
	}

	public void loadBanner() {
		Log.i(TAG, "load banner of size " + adSize + " for " + appId);
	}
}
