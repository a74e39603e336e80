// Stand-in for Google Play services' advertising id: not available unless whoever plays the
// device set `id`.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public final class AdvertisingIdClient {
	public static String id;

	/**
	 * Missing services throw IOException here, where Google Play services' getAdvertisingIdInfo
	 * throws GooglePlayServicesNotAvailableException.
	 */
	public static String getAdvertisingId(Context context) throws IOException {
		if (id == null) {
			throw new IOException("Google Play services not available");
		}
		return id;
	}
}
