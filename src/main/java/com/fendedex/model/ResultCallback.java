/*
 * Reports only success or failure; ShareContentRef forwards a share's outcome through it.
 */
package com.fendedex.model;

interface ResultCallback {
	void callback(boolean success);
}
