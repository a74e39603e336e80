/*
 * The Bluetooth search dialog's callback, with the two service UUIDs named for secure and insecure
 * links.
 */
package com.fendedex.model;

import java.util.UUID;

interface BluetoothSearchListener {
	UUID uuidSecure = UUID.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66");
	UUID uuidInsecure = UUID.fromString("8ce255c0-200a-11e0-ac64-0800200c9a66");

	void onSearchResult(boolean connected, boolean closed);
}
