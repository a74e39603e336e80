// Stand-in for Google Play billing, which is not rebuilt here. It answers unpaid: a purchase
// gives null unless a test's own call to setPaying(true) made it pay; then the purchase data is
// made from the request (product id, payload) with a signature over it.
package com.android.vending.billing;

import android.app.Activity;
import android.util.Base64;

import org.json.JSONObject;

import java.security.MessageDigest;

public final class InAppBilling {
	private static boolean paying;

	public static final class Purchase {
		public final String originalJson;
		public final String signature;

		Purchase(String originalJson, String signature) {
			this.originalJson = originalJson;
			this.signature = signature;
		}
	}

	public static void setPaying(boolean pay) {
		paying = pay;
	}

	public static Purchase purchase(Activity activity, String productId, String payload) throws Exception {
		if (!paying) {
			return null;
		}
		String data = new JSONObject().put("productId", productId)
				.put("developerPayload", payload)
				.put("purchaseTime", System.currentTimeMillis()).toString();
		// The signature is an unkeyed SHA-256 digest, not the RSA signature Google Play puts on
		// purchase data.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes("UTF-8"));
		return new Purchase(data, Base64.encodeToString(digest, Base64.NO_WRAP));
	}
}
