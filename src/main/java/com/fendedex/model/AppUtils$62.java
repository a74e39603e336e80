/*
 * Gson TypeToken subclass that keeps the generic type TreeMap<String, String>, so Gson can read
 * JSON into a string map sorted by key.
 */
package com.fendedex.model;

import com.google.gson.reflect.TypeToken;

import java.util.TreeMap;

final class AppUtils$62 extends TypeToken<TreeMap<String, String>> {
}
