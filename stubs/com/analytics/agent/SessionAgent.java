// Stand-in for the analytics SessionAgent: session steps are logged under tag "SessionAgent".
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

public final class SessionAgent {
	private static final String TAG = "SessionAgent";

	public static void onPause(Context context) {
		Log.i(TAG, "pause");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "resume");
	}

	public static void onExit(Context context) {
		Log.i(TAG, "exit");
	}
}
