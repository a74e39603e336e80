/*
 * Tells whether productId was paid, along with the payload the game passed to startPay.
 */
package com.fendedex.model;

public interface ChargeCallback {
	void callback(boolean success, String productId, String payload);
}
