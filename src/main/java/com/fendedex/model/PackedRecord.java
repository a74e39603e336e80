/*
 * Holds seven public mutable fields; toString joins all except extra with "|" using Android's
 * TextUtils.
 */
package com.fendedex.model;

import android.text.TextUtils;

final class PackedRecord {
	public int kind;
	public int level;
	public String title;
	public String subtitle;
	public String detail;
	public long timestamp;
	public String extra;
	
	@Override
	public final String toString() {
		return TextUtils.join("|",
			new Object[] {kind, level, title, subtitle, detail, timestamp});
	}
}
