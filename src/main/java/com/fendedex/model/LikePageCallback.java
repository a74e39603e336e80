/*
 * Receives whether liking a page succeeded and the id of that page.
 */
package com.fendedex.model;

interface LikePageCallback {
	void callback(boolean success, String pageId);
}
