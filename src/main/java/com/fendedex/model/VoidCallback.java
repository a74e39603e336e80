/*
 * Takes no arguments; GoogleCalls.showAchievements calls it right after starting the achievements
 * screen.
 */
package com.fendedex.model;

interface VoidCallback {
	void callback();
}
