/*
 * Tests value classes built from literals, with no shared state between them. parse goes through
 * Gson's JsonParser first, so malformed JSON text fails there before ServerAppInfo.parse sees it.
 */
package com.fendedex.model;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

// ServerAppInfo, DesCipher and PackedRecord.
@RunWith(RobolectricTestRunner.class)
public class DataPiecesTest {
	static ServerAppInfo parse(String json) {
		return ServerAppInfo.parse(JsonParser.parseString(json).getAsJsonObject());
	}

	@Test
	public void serverAppInfoParse() {
		ServerAppInfo info = parse("{\"app_id\":\"a1\",\"res_data\":\"http://r\",\"res_size\":7,\"google_key\":\"g\","
				+ "\"vungle_free_currency\":3,\"pub_key\":\"k\",\"plugin_flag\":true,\"productMap\":{\"b\":{\"p\":1},"
				+ "\"a\":{\"p\":2}},\"payConfig\":{\"x\":\"1\"},\"appConfig\":{\"d\":{},\"c\":{}}}");
		assertEquals("http://r", info.resData);
		assertEquals(7, info.resSize);
		assertEquals("g", info.googleKey);
		assertEquals(3, info.vungleFreeCurrency);
		// appConfig keys come back as c, d although they were given as d, c. toString also lists
		// the productMap keys sorted and shows only app_id among the scalar fields.
		assertEquals(List.of("c", "d"), List.copyOf(info.appConfig.keySet()));
		assertEquals("ServerAppinfo [app_id=a1, productMap={a={\"p\":2}, b={\"p\":1}}]", info.toString());

		// Missing fields give null strings and empty maps rather than null maps.
		ServerAppInfo empty = parse("{}");
		assertNull(empty.resData);
		assertTrue(empty.productMap.isEmpty() && empty.appConfig.isEmpty());
		// A wrong JSON type throws: an array where productMap needs an object, an object as a
		// payConfig value, and text for res_size.
		for (String wrong : List.of("{\"productMap\":[]}", "{\"payConfig\":{\"x\":{}}}", "{\"res_size\":\"many\"}")) {
			try {
				parse(wrong);
				fail(wrong);
			} catch (RuntimeException expected) {
			}
		}
	}

	@Test
	public void desCipherDecryptsWithTheSameKeyOnly() throws Exception {
		byte[] plain = "game save".getBytes(StandardCharsets.UTF_8);
		byte[] secret = DesCipher.encrypt(plain, "key12345");
		// ISO-8859-1 maps every byte to a character, so the search for the plain text works on any
		// ciphertext.
		assertFalse(new String(secret, StandardCharsets.ISO_8859_1).contains("game save"));
		assertArrayEquals(plain, DesCipher.decrypt(secret, "key12345"));
		// A wrong key may fail padding with GeneralSecurityException or may yield other bytes;
		// either outcome passes.
		try {
			assertFalse(new String(DesCipher.decrypt(secret, "other678"), StandardCharsets.ISO_8859_1).equals("game save"));
		} catch (GeneralSecurityException expected) {
		}
	}

	@Test
	public void packedRecordLeavesExtraOut() {
		PackedRecord record = new PackedRecord();
		record.kind = 1;
		record.level = 2;
		record.title = "t";
		record.subtitle = "s";
		record.detail = "d";
		record.timestamp = 99L;
		record.extra = "x";
		// Fields are joined with '|' in the order kind, level, title, subtitle, detail, timestamp.
		assertEquals("1|2|t|s|d|99", record.toString());
	}
}
