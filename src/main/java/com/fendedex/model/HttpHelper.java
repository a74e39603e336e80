/*
 * Sends one form-encoded POST and returns the whole reply. The parameters are joined in list
 * order, with each key and value URL-encoded as UTF-8, and written as the body. A status other
 * than 200 becomes an IOException naming the code and URL, and the connection is disconnected in
 * every case.
 */
package com.fendedex.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

final class HttpHelper {
	// POSTs the params form-encoded in UTF-8 and returns the reply's body; any failure throws.
	static String sendRequest(String url, List<Map.Entry<String,String>> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String,String> e : params) {
			// The ampersand goes before every pair but the first, so [(a,1),(b,x y)] gives
			// a=1&b=x+y, and an empty list sends an empty body.
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Bytes are collected until read returns -1 and are decoded only at the end, so a
			// UTF-8 character split across two reads stays whole.
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
