// Stand-in for the Chartboost ad service's error kinds.
package com.chartboost.sdk.Model;

public final class CBError {
	public enum CBImpressionError {
		/**
		 * Only NO_AD_FOUND exists in this stub, while the Chartboost SDK's enum has many more
		 * kinds, such as INTERNET_UNAVAILABLE.
		 */
		NO_AD_FOUND
	}
}
