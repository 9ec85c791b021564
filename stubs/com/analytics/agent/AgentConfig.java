// Stand-in for the analytics AgentConfig: the app key is logged under tag "AgentConfig".
package com.analytics.agent;

import android.util.Log;

public final class AgentConfig {
	public static void setAppKey(String appKey) {
		Log.i("AgentConfig", "app key " + appKey);
	}
}
