/*
 * Receives whether a download succeeded and its file; the tests get null for the file on failure.
 */
package com.fendedex.model;

import java.io.File;

interface RecDownloadCallback {
	void receive(boolean success, File file);
}
