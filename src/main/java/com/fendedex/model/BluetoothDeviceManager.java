/*
 * A process-wide device list keyed by hardware address. It starts with the bonded devices and
 * grows through ACTION_FOUND broadcasts during the discovery that the constructor starts. The
 * manager also keeps the last connected socket.
 */
package com.fendedex.model;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The Bluetooth devices within reach: the bonded ones and those that discovery finds.
final class BluetoothDeviceManager {
	private static BluetoothDeviceManager instance;
	/**
	 * The map is concurrent because the receiver writes on the main thread while other threads may
	 * read; a device found again replaces its entry under the same address.
	 */
	final Map<String, BluetoothDevice> devices = new ConcurrentHashMap<String, BluetoothDevice>();
	// The link that the search dialog connected last.
	BluetoothSocket socket;

	private BluetoothDeviceManager(Context context, BluetoothAdapter adapter) {
		for (BluetoothDevice device : adapter.getBondedDevices()) {
			devices.put(device.getAddress(), device);
		}
		// Registered on the application context, so the receiver is not tied to the activity that
		// first asked.
		context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				devices.put(device.getAddress(), device);
			}
		}, new IntentFilter(BluetoothDevice.ACTION_FOUND));
		// Discovery starts only once, when the first manager is made.
		adapter.startDiscovery();
	}

	// Keeps a connected link, closing the one it replaces.
	synchronized void keep(BluetoothSocket connected) {
		// Closing the old socket first keeps only one link open; a close error is logged and the
		// new socket is still kept.
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				AppUtils.LOG.warn("Exception", e);
			}
		}
		socket = connected;
	}

	// The one manager, or null on a device without Bluetooth.
	static synchronized BluetoothDeviceManager getInstance(Context context) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// With no adapter no instance is made, so every call checks again and returns null.
		if (instance == null && adapter != null) {
			instance = new BluetoothDeviceManager(context, adapter);
		}
		return instance;
	}
}
