/*
 * Hashes bytes with MD5 and writes each of the 16 digest bytes as two hex digits, giving 32
 * characters.
 */
package com.fendedex.model;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

// The request sign: MD5 in lower-case hex.
final class DigestUtil {
	static String digest(byte[] data) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				// %02x keeps leading zeros, e.g. byte 0x0a becomes "0a", and a negative byte such
				// as -1 prints as "ff".
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 must be present on every Java platform, so this wraps a case that is not
			// expected to occur.
			throw new IllegalStateException(e);
		}
	}
}
