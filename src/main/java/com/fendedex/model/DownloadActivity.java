/*
 * Started after downloadRes has fetched the info, and it reads serverAppInfo and downloadCallback
 * in onCreate, so both must be set before the activity starts.
 */
package com.fendedex.model;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

// Downloads the resource of the fetched ServerAppInfo into the app's files, tells the
// RecDownloadCallback given to AppUtils.downloadRes, then finishes.
public class DownloadActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both are read once here, so a later downloadRes call cannot change this download's
		// source or callback.
		final ServerAppInfo info = AppUtils.serverAppInfo;
		final RecDownloadCallback callback = AppUtils.downloadCallback;
		AppUtils.executor().execute(new Runnable() {
			@Override
			public void run() {
				// The file is named after the URL's last path segment, e.g. ".../res/pack.zip"
				// becomes pack.zip in the files dir, replacing any earlier file with that name.
				File file = new File(getFilesDir(), Uri.parse(info.resData).getLastPathSegment());
				boolean success = false;
				try {
					InputStream in = new URL(info.resData).openStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
					}
					out.close();
					in.close();
					// Success needs the saved length to equal resSize exactly; a shorter or longer
					// download gives false.
					success = file.length() == info.resSize;
				} catch (Exception e) {
					// If anything throws, success stays false.
					AppUtils.LOG.warn("Exception", e);
				}
				final boolean done = success;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The callback gets the file only on success and null otherwise; the
						// activity finishes either way.
						callback.receive(done, done ? file : null);
						finish();
					}
				});
			}
		});
	}
}
