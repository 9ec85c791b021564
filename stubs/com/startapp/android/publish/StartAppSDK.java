// Stand-in for StartApp's StartAppSDK: initialization is logged under tag "StartAppSDK".
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public final class StartAppSDK {
	/**
	 * Only logs; StartApp initializes its SDK.
	 */
	public static void init(Context context, String devId, String appId, boolean returnAds) {
		Log.i("StartAppSDK", "init " + devId + " " + appId + " returnAds=" + returnAds);
	}
}
