/*
 * Shows a dialog that lists Bluetooth devices and opens an RFCOMM connection to the one the user
 * taps. The constructor sizes the window, calls BluetoothDeviceManager.getInstance on the
 * executor, then rebuilds the list on the UI thread through refreshView. Each button carries its
 * BluetoothDevice as its tag. A tap connects in the background under a progress dialog, hands a
 * connected socket to the manager and reports through listener.onSearchResult.
 */
package com.fendedex.model;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fendedex.sdk.r.R;

import java.io.IOException;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class BluetoothSearchDialog extends BaseDialog implements View.OnClickListener {
	static final Logger LOG = LoggerFactory.getLogger(BluetoothSearchDialog.class);
	
	/**
	 * Told (true, false) after a connection and (false, true) after a failure or a back press.
	 */
	BluetoothSearchListener listener;

	public BluetoothSearchDialog(final Activity context, BluetoothSearchListener listener) {
		super(context);		
		this.listener = listener;		
		WindowManager.LayoutParams lp = getWindow().getAttributes();		
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		LOG.info("displaymetrics width:{} heigth:{}", dm.widthPixels, dm.heightPixels);
		int rowCount = 0;
		int colCount = 0;
		if(AppUtils.isLandscape()){
			rowCount = 2;
			colCount = 3;
		}else {
			rowCount = 3;
			colCount = 2;
		}
		// Cells are square and fit within 90% of the screen: landscape 1920x1080 gives cellw
		// 1920*90/3/100 = 576 and cellh 1080*90/2/100 = 486, so the smaller 486 wins and the
		// window is 3*486 by 2*486 = 1458x972.
		int cellw = dm.widthPixels * 90 / colCount /100;
		int cellh = dm.heightPixels * 90 / rowCount/100;
		if (cellw < cellh) {
			lp.width = colCount * cellw;
			lp.height = rowCount * cellw;
		} else {
			lp.width = colCount * cellh;
			lp.height = rowCount * cellh;
		}
		View v = LayoutInflater.from(context).inflate(R.layout.fendedex_bluetooth, null);
		setContentView(v, lp);
		FlowLayout layout = findViewById(R.id.flowLayout);
		if(AppUtils.isLandscape()){
			layout.setCellsize(2);
		}else {
			layout.setCellsize(1);
		}
		
		findViewById(R.id.back_icon).setOnClickListener(this);
		discovering = true;
		// getInstance first runs off the UI thread, and refreshView is posted back because it
		// touches views.
		AppUtils.executor().execute(new Runnable() {
			@Override
			public void run() {
				BluetoothDeviceManager.getInstance(context);
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						refreshView();
					}
				});
			}
		});
	}

	final synchronized void refreshView() {
		LOG.info("bluetooth update refreshView()");
		FlowLayout layout = findViewById(R.id.flowLayout);
		// The list is rebuilt from scratch on each call, so repeated refreshes never duplicate
		// buttons.
		layout.removeAllViews();
		BluetoothDeviceManager manager = BluetoothDeviceManager.getInstance(getContext());
		if (null != manager) {
			LOG.info("bluetooth update refreshView() :{}", manager.devices);			
			// Iterates over a copy of the map's values rather than the live collection.
			ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>(manager.devices.values());
			for (BluetoothDevice device : devices) {
				LinearLayout childView = (LinearLayout) LayoutInflater.from(getOwnerActivity())
						.inflate(R.layout.fendedex_bluetooth_btn, null);
				Button button = (Button) childView.getChildAt(0);
				String name = device.getName();
				// A device with a null or empty name is shown by its hardware address.
				if (!StringUtils.isNotEmpty(name)) {
					name = device.getAddress();
				}
				button.setText(name);
				button.setTag(device);
				button.setOnClickListener(deviceClickListener);					
				layout.addView(childView);
			}
		}
	}
	
	boolean discovering = false;
	private View.OnClickListener deviceClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			BluetoothDevice device = (BluetoothDevice) v.getTag();	
			BluetoothSocket socket;
			try {
				// API 10 and above use an insecure socket with uuidInsecure, and older versions
				// use the secure call with uuidSecure.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
					socket = device.createInsecureRfcommSocketToServiceRecord(BluetoothSearchListener.uuidInsecure);
				}else {
					socket = device.createRfcommSocketToServiceRecord(BluetoothSearchListener.uuidSecure);
				}
				final ProgressDialog dialog = new ProgressDialog(getOwnerActivity()) ;
				dialog.setMessage(v.getContext().getString(R.string.loading_status));
				dialog.show();
				// connect() blocks, so it runs on the executor, and each result is posted back to
				// the UI thread before the dialogs or the listener are touched.
				AppUtils.executor().execute(new Runnable() {
					@Override
					public void run() {
						if(null != socket) {
							try {
								socket.connect();
								// A connected socket goes to the manager and stays open; only a
								// failed one is closed below.
								BluetoothDeviceManager.getInstance(getContext()).keep(socket);
								getOwnerActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										dialog.dismiss();
										cancel();
										listener.onSearchResult(true, false);
									}
								});
							} catch (Exception e) {
								LOG.warn("Exception", e);
								getOwnerActivity().runOnUiThread(new Runnable() {										
									@Override
									public void run() {											
										try {
											socket.close();
										} catch (IOException closeError) {
											LOG.warn("Exception", closeError);
										}
										dialog.dismiss();
										listener.onSearchResult(false, true);
										cancel();
									}
								});
							}
						}
					}
				});				
			} catch (Exception e) {
				// Reached when creating the socket or starting the task throws, and reported at
				// once on the click thread.
				LOG.warn("Exception", e);
				listener.onSearchResult(false, true);
				cancel();
			}
		}
	};


	@Override
	protected void onStop() {
		// Stops any adapter discovery whenever the dialog stops, whatever the outcome.
		discovering = false;
		super.onStop();
		LOG.debug("BluetoothSearch onStop");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.cancelDiscovery();
	}

	@Override
	public void cancel() {
		// Exceptions from super.cancel are logged and swallowed, so a cancel from a click or a
		// posted runnable never propagates.
		try {
			super.cancel();
		} catch (Exception e) {
			LOG.warn("Exception", e);
		}
	}

	@Override
	public void onClick(View v) {
		if (R.id.back_icon == v.getId()) {
			cancel();
			listener.onSearchResult(false, true);
		}
	}
}
