/*
 * Hosts a UnityPlayer view in a NativeActivity and connects it to AppUtils. Lifecycle,
 * configuration, focus, key and motion events are forwarded to the player, and the lifecycle calls
 * also go to AppUtils. Login and Pay start flows in AppUtils. Their results come back through
 * callbacks that build a string and pass it to the GameMgr object in Unity through
 * UnitySendMessage, as OnAuthLoginResp or OnPayResp.
 */
package me.fendedex.coc;

import android.app.NativeActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.fendedex.model.AppUtils;
import com.fendedex.model.ChargeCallback;
import com.fendedex.model.LoginJsonCallback;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class UnityPlayerNativeActivity extends NativeActivity {
	protected UnityPlayer mUnityPlayer;
	private static final String TAG = "MainActivity";

	/** token对应的可获取值 */
	private static final HashMap<String, String> tokens = new HashMap<String, String>();
	/** token是否已被获取值 */
	private static final HashMap<String, Boolean> tokensIme = new HashMap<String, Boolean>();

	/**
	 * On success userInfo is forwarded unchanged; on failure Unity receives the fixed JSON
	 * {"err":1}.
	 */
	private LoginJsonCallback loginJsonCallback = new LoginJsonCallback() {
		@Override
		public void callback(boolean success, String userInfo) {
			Log.e(TAG, "LoginJsonCallback,json:" + success + ",arg:" + userInfo);
			if (success) {
				UnitySendMessage("GameMgr", "OnAuthLoginResp", userInfo);
			} else {
				Log.e(TAG, "onLoginFailed");
				UnitySendMessage("GameMgr", "OnAuthLoginResp", "{\"err\":1}");
			}
		}
	};

	private void UnitySendMessage(String node, String method, String arg) {
		UnityPlayer.UnitySendMessage(node, method, arg);
		Log.e(TAG, "向unity通信,method:"+ method + ",arg:" + arg);
	}

	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes before
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// takeSurface(null) keeps NativeActivity from claiming the window surface, which leaves
		// rendering to the UnityPlayer view.
		getWindow().takeSurface(null);
		getWindow().setFormat(PixelFormat.RGBX_8888);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		// The AppUtils flags are set before AppUtils.initial, and the charge callback is
		// registered before AppUtils.onCreate.
		AppUtils.setSignCodeCheckEnabled(false);
		AppUtils.setDebugable(false);// 关闭调试日志
		AppUtils.initial(this);// 初始化

		/** 设置回调 */
		AppUtils.initChargeCallback(new ChargeCallback() {
			@SuppressWarnings("boxing")
			@Override
			public void callback(boolean success, String productId,
					String pay_load) {
				// A null pay_load is only logged, so Unity gets no OnPayResp for that purchase.
				if (pay_load == null) {
					Log.e(TAG, "pay_load == null");
				} else {
					Log.e("charge_callback_result:{}",
							"pay success:" + success + " productId:"
									+ productId + " pay_load:" + pay_load);
                    Log.e(TAG, "onPayFinish Success:"+success);
					String message = "pay finish: success = " + success
							+ ",productId = " + productId + ",itemID = "
							+ pay_load;
					Log.e(TAG, message);
					// For example, success true with pay_load gem1 sends
					// {"err":0,"shopid":"gem1"}; any failure sends err 1.
					int err = success ? 0 : 1;
					String json = String.format(
							"{\"err\":%s,\"shopid\":\"%s\"}", err, pay_load);
					UnitySendMessage("GameMgr", "OnPayResp", json);

				}
			}
		});
		AppUtils.onCreate(this);
	}

	public void Login() {
		Log.e(TAG, "AppUtils.googleLogin  Login");
		AppUtils.googleLogin(this, false, loginJsonCallback);
	}

	public void Pay_test() {
		Log.e(TAG, "Pay_test");
	}

	private String sid;

	public void Pay(String id, String ext) {
		Log.e(TAG, "Payid test:" + id + "ext:" + ext);
		sid = id;
		// startPay runs on the UI thread of UnityPlayer.currentActivity, so Pay can be called from
		// any thread.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AppUtils.startPay(UnityPlayerNativeActivity.this, id, ext);
			}
		});
	}

	public String GetDeviceInfo() {
		Log.e(TAG, "GetDeviceInfo");
		StringBuilder deviceInfo = new StringBuilder();
		return deviceInfo.toString();
	}

	protected void onDestroy() {

		// quit unity
		mUnityPlayer.quit();

		// The player quits before the activity's own teardown and the AppUtils cleanup.
		super.onDestroy();
		AppUtils.onDestroy(this);
	}

	// pause unity
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();

		AppUtils.onPause(this);
	}

	// resume unity
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();

		AppUtils.onResume(this);
	}

	// onStart
	protected void onStart() {
		super.onStart();
		AppUtils.onStart(this);
	}

	// onStop
	protected void onStop() {
		super.onStop();
		AppUtils.onStop(this);
	}

	// onActivityResult
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppUtils.onActivityResult(this, requestCode, resultCode, data);
	}

	// onConfigurationChanged
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	// onWindowFocusChanged
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	/**
	 * ACTION_MULTIPLE events go straight to the player; all others take the normal path, which
	 * ends in the onKeyDown and onKeyUp overrides below.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
			return mUnityPlayer.injectEvent(event);
		}
		return super.dispatchKeyEvent(event);
	}

	// onKeyUp
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Every key, back included, goes only to the player, because the Activity default key
		// handling is never called.
		return mUnityPlayer.injectEvent(event);
	}

	// onKeyDown
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	// onTouchEvent
	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}
}
