/*
 * The Bluetooth tests share searchBluetooth, which grants the permissions, bonds two devices and
 * opens the dialog, and then they act on its buttons; each callback result is recorded as
 * "connected closed". The download tests watch the progress dialog and DownloadActivity, and the
 * ad tests read Chartboost's counters and the events sent to the server.
 */
package com.fendedex.model;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.chartboost.sdk.Chartboost;
import com.fendedex.sdk.r.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The Bluetooth search dialog, the resource download and the rewarded video.
public class ScreensAdsTest extends SdkTest {
	/**
	 * Every connect throws, so the test that loads this shadow sees a refused connection.
	 */
	@Implements(BluetoothSocket.class)
	public static class ShadowRefusingSocket extends ShadowBluetoothSocket {
		@Implementation
		protected void connect() throws IOException {
			throw new IOException("refused");
		}
	}

	FlowLayout searchBluetooth() throws Exception {
		startActivity();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
				Manifest.permission.BLUETOOTH_SCAN);
		// One bonded device has a name and the other has none, which tests how each is labelled.
		BluetoothDevice pad = ShadowBluetoothDevice.newInstance("00:11:22:33:44:01");
		shadowOf(pad).setName("Pad");
		Set<BluetoothDevice> bonded = new LinkedHashSet<BluetoothDevice>(List.of(pad,
				ShadowBluetoothDevice.newInstance("00:11:22:33:44:02")));
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(bonded);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		AppUtils.searchBluetooth(activity, (connected, closed) -> results.add(connected + " " + closed));
		FlowLayout devices = ShadowDialog.getLatestDialog().findViewById(R.id.flowLayout);
		// The list fills later, so the dialog's layout is returned only once both bonded devices
		// show.
		until(() -> devices.getChildCount() == 2);
		return devices;
	}

	/**
	 * Each list entry is a LinearLayout whose first child is the Button; a missing label fails the
	 * test with that label.
	 */
	static Button button(FlowLayout devices, String text) {
		for (int i = 0; i < devices.getChildCount(); i++) {
			Button button = (Button) ((LinearLayout) devices.getChildAt(i)).getChildAt(0);
			if (button.getText().toString().equals(text)) {
				return button;
			}
		}
		throw new AssertionError("no button " + text);
	}

	@Test
	public void bluetoothSearchListsAndConnectsDevices() throws Exception {
		FlowLayout devices = searchBluetooth();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The unnamed device is labelled by its address; the lookup alone checks that.
		button(devices, "00:11:22:33:44:02");
		BluetoothAdapter.getDefaultAdapter().startDiscovery();
		// Connecting reports connected and not closed, dismisses the dialog and cancels the
		// discovery started just before.
		button(devices, "Pad").performClick();
		until(() -> results.size() == 1);
		assertEquals(List.of("true false"), results);
		assertFalse(dialog.isShowing());
		assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
		BluetoothSocket first = BluetoothDeviceManager.getInstance(activity).socket;
		assertTrue(first.isConnected());
		// A second connection closes the first socket, so the manager holds one connected socket
		// at a time.
		button(searchBluetooth(), "Pad").performClick();
		until(() -> results.size() == 2);
		assertFalse(first.isConnected());
		assertTrue(BluetoothDeviceManager.getInstance(activity).socket.isConnected());
	}

	@Test
	@Config(shadows = ShadowRefusingSocket.class)
	public void bluetoothConnectFailureClosesTheDialog() throws Exception {
		button(searchBluetooth(), "Pad").performClick();
		until(() -> results.size() == 1);
		// A refused connection reports not connected and closed, and the dialog still goes away.
		assertEquals(List.of("false true"), results);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void bluetoothBackViewCloses() throws Exception {
		searchBluetooth();
		ShadowDialog.getLatestDialog().findViewById(R.id.back_icon).performClick();
		// The back icon reports not connected and closed at once, with no wait needed.
		assertEquals(List.of("false true"), results);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	void downloadRes() {
		startActivity();
		AppUtils.downloadRes(activity, (success, file) -> {
			results.add(success);
			results.add(file);
		});
		// The progress dialog is up as soon as downloadRes returns.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
	}

	@Test
	public void downloadResFetchesTheResource() throws Exception {
		downloadRes();
		until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DownloadActivity.class.getName(), intent.getComponent().getClassName());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Once the progress dialog is gone and DownloadActivity has been started, creating that
		// activity from the intent delivers true and a file holding server.resource's bytes, and
		// then the activity finishes.
		DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class, intent).create().get();
		until(() -> results.size() == 2);
		assertEquals(true, results.get(0));
		assertArrayEquals(server.resource, Files.readAllBytes(((File) results.get(1)).toPath()));
		assertTrue(download.isFinishing());
	}

	@Test
	public void downloadResWithoutServerFails() throws Exception {
		server.down = true;
		downloadRes();
		until(() -> results.size() == 2);
		assertEquals(false, results.get(0));
		assertNull(results.get(1));
		// With the server down the callback gets false and null, and no activity is started.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void rewardedVideoReportsItsEventsAndCachesAgain() throws Exception {
		AppUtils.setUnid("u-ad");
		Chartboost.reward = 5;
		AppUtils.onCreate(startActivity());
		AppUtils.showRewardedVideo("Default");
		// Three events are expected, ad_start, ad_reward and ad_end, all for u-ad; they are
		// compared sorted so their arrival order does not matter.
		until(() -> server.requests.size() == 3);
		List<String> events = new ArrayList<String>();
		for (int i = 0; i < 3; i++) {
			assertEquals("u-ad", server.requests.get(i).getValue().get("targetid"));
			events.add(server.requests.get(i).getValue().get("eventkey"));
		}
		assertEquals(List.of("ad_end", "ad_reward", "ad_start"), events.stream().sorted().toList());
		assertTrue(server.requests.stream().anyMatch(r -> r.getValue().get("eventkey").equals("ad_reward")
				&& r.getValue().get("eventvalue").equals("5")));
		// The reward event carries Chartboost.reward as text, and a new video is cached after this
		// one.
		assertTrue(Chartboost.hasRewardedVideo("Default"));
	}

	@Test
	public void rewardedVideoLoadFailuresStopAfterFifty() {
		Chartboost.noFill = true;
		AppUtils.onCreate(startActivity());
		// With no fill, caching is retried until exactly 50 attempts and no more.
		assertEquals(50, Chartboost.cacheCount);
	}
}
