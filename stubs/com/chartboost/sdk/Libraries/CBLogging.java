// Stand-in for Chartboost's CBLogging: its log levels.
package com.chartboost.sdk.Libraries;

public final class CBLogging {
	public enum Level {
		NONE, ALL
	}
}
