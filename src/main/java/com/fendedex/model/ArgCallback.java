/*
 * A one-argument callback; each caller casts the result to the type its method states.
 */
package com.fendedex.model;

interface ArgCallback {
	void callback(Object result);
}
