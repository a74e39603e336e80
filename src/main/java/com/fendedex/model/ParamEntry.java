/*
 * A Map.Entry whose key is fixed and whose value setValue replaces, returning the previous value;
 * it has no equals or hashCode of its own, so entries compare by identity.
 */
package com.fendedex.model;

import java.util.Map;

// One form parameter of a request to the account server.
final class ParamEntry implements Map.Entry<String, String> {
	private final String key;
	private String value;

	ParamEntry(String key, String value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public String setValue(String value) {
		String old = this.value;
		this.value = value;
		return old;
	}
}
