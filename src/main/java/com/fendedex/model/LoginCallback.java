/*
 * Receives whether a login succeeded and the user's fields in a Bundle.
 */
package com.fendedex.model;

import android.os.Bundle;

interface LoginCallback {
	void callback(boolean success, Bundle user);
}
