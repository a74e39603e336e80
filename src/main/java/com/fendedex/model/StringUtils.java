/*
 * Null-safe checks in which null and the zero-length string both count as empty, while a string of
 * spaces does not.
 */
package com.fendedex.model;

final class StringUtils {
	static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}
}
