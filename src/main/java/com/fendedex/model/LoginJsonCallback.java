/*
 * Receives whether a login succeeded and the user's information as a string.
 */
package com.fendedex.model;

public interface LoginJsonCallback {
	void callback(boolean success, String userInfo);
}
