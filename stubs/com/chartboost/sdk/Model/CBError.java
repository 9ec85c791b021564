// Stand-in for Chartboost's CBError: why an ad failed to load.
package com.chartboost.sdk.Model;

public final class CBError {
	public enum CBImpressionError {
		INTERNET_UNAVAILABLE
	}
}
