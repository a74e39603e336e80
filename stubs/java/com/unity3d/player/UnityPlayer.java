// Stand-in for the Unity engine's player view, which is not rebuilt here: it keeps and prints
// each message the app sends to the game's scripts; the engine calls do nothing.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer extends FrameLayout {
	public static Activity currentActivity;
	/** Each message as "node.method arg". */
	public static final List<String> messages = new CopyOnWriteArrayList<String>();

	public UnityPlayer(Activity activity) {
		super(activity);
		currentActivity = activity;
	}

	/**
	 * Kept here the moment it is sent, while the Unity engine delivers a UnitySendMessage to the
	 * named GameObject's method on its own thread.
	 */
	public static void UnitySendMessage(String node, String method, String arg) {
		String message = node + "." + method + " " + arg;
		System.out.println(message);
		messages.add(message);
	}

	public void quit() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void configurationChanged(Configuration config) {
	}

	public void windowFocusChanged(boolean hasFocus) {
	}

	public boolean injectEvent(KeyEvent event) {
		return false;
	}

	public boolean injectEvent(MotionEvent event) {
		return false;
	}
}
