/*
 * Each test calls AccountServer methods directly and checks two things: the code in the returned
 * JsonObject and the exact parameters the test server recorded for that endpoint. The helpers
 * reduce a request to the call's own fields in sent order, so an expectation string also pins the
 * parameter order and which empty or null arguments were dropped.
 */
package com.fendedex.model;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

// The account-server client's calls, against the account-server stand-in.
public class AccountServerTest extends SdkTest {
	// What the last request to an endpoint sent, less version, appid, ts and sign, as k=v&k=v.
	static String sent(String endpoint) {
		// Copying into a LinkedHashMap keeps the recorded order and lets the four common keys be
		// removed without touching the server's record.
		Map<String, String> params = new LinkedHashMap<String, String>(server.last(endpoint));
		params.keySet().removeAll(List.of("version", "appid", "ts", "sign"));
		return params.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
	}

	static void assertCall(JsonObject reply, String endpoint, String expected) {
		// The whole reply is the failure message, so a wrong code shows what the server answered.
		assertEquals(reply.toString(), 1000, reply.get("code").getAsInt());
		assertEquals(expected, sent(endpoint));
	}

	@Test
	public void requestsAreSignedWithoutEmptyValues() {
		// The empty pay_load is dropped, and the next line shows that the call's own fields come
		// first, with version, appid, ts and sign appended after them.
		assertCall(AccountServer.startOrder("u1", "gem_1", 1, ""), "startorder", "unid=u1&product=gem_1&pay_channel=1");
		assertEquals(List.of("unid", "product", "pay_channel", "version", "appid", "ts", "sign"),
				List.copyOf(server.last("startorder").keySet()));
		assertEquals("coc-android", server.last("startorder").get("appid"));
		// Null and empty arguments are both left out, so this signin sends none of its own fields.
		assertCall(AccountServer.signin(null, ""), "signin", "");
		assertEquals("1.4.170310", server.last("signin").get("version"));
		// With another key on the server, signed calls get 1001 while install still gets 1000; its
		// request carries only jsonvalue and version, with no sign.
		server.appKey = "another key";
		assertEquals(1001, AccountServer.queryTime().get("code").getAsInt());
		assertEquals(1000, AccountServer.install("").get("code").getAsInt());
		assertEquals(Map.of("jsonvalue", "", "version", "1.4.170310"), server.last("install"));
	}

	@Test
	public void accountCalls() {
		assertCall(AccountServer.signup("a1", "p1", "a@x.org"), "signup", "accountid=a1&pwd=p1&email=a@x.org");
		assertCall(AccountServer.signin("a1", "p1"), "signin", "accountid=a1&pwd=p1");
		assertCall(AccountServer.editPwd("a1", "p1", "p2"), "editpwd", "accountid=a1&opwd=p1&npwd=p2");
		assertCall(AccountServer.forgetPwd("a1", "a@x.org"), "forgetpwd", "accountid=a1&email=a@x.org");
		assertCall(AccountServer.bindingAccount("d1", "a1", "p1", "a@x.org"), "bindingaccount",
				"accountid=a1&pwd=p1&email=a@x.org&deviceid=d1&client=3");
		assertCall(AccountServer.anonymity("d1"), "anonymity", "deviceid=d1&client=3");
		// A reply that is not JSON and an unreachable server both make the call return null rather
		// than throw.
		server.reply = "not json";
		assertNull(AccountServer.signin("a1", "p1"));
		server.reply = null;
		server.down = true;
		assertNull(AccountServer.anonymity("d1"));
	}

	@Test
	public void thirdPartyAndSocialCalls() {
		// The null third id is left out, while the boolean false is still sent as text.
		assertCall(AccountServer.bindThirdParty("u1", 1, null, "Ann", false), "bindthirdparty",
				"unid=u1&third_type=1&force=false&display_name=Ann");
		assertCall(AccountServer.unbindThirdParty("u1", 1), "unbindthirdparty", "unid=u1&third_type=1");
		assertCall(AccountServer.uploadFriends("fb-1", "[\"fb-2\"]"), "uploadfriends", "me=fb-1&friend_data=[\"fb-2\"]");
		assertCall(AccountServer.fbSignin("fb-1", "Ann", "t1"), "fbsignin", "fbid=fb-1&fbname=Ann&token=t1");
		assertCall(AccountServer.gplusSignin("g-1", "Ann", "a@x.org", "d1"), "gplussignin",
				"gplusid=g-1&gplusname=Ann&email=a@x.org&deviceid=d1");
		assertCall(AccountServer.amazonLogin("am-1", "Ann", "img"), "amazonlogin", "accountid=am-1&alias=Ann&imgurl=img");
		// Parameter order need not follow argument order: puid is the fourth argument but is sent
		// last.
		assertCall(AccountServer.quickSdkSignin("q1", "Ann", "t1", "p1", "Pan"), "quicksdksignin",
				"userid=q1&username=Ann&token=t1&pusername=Pan&puid=p1");
	}

	@Test
	public void gameDataCalls() {
		assertCall(AccountServer.putLboard("u1", "b1", 30, 99L), "putlboard", "unid=u1&bid=b1&score=30&put_time=99");
		assertCall(AccountServer.queryLboard("b1", "u1", 1, 2, 3, "f"), "querylboard",
				"b_id=b1&unid=u1&lboard_type=1&load_status=2&time_index=3&friend_status=f");
		// cdkey is sent before unid even though the unid is the first argument.
		assertCall(AccountServer.useCdkey("u1", "k1"), "usecdkey", "cdkey=k1&unid=u1");
		assertCall(AccountServer.logEvent("u1", "e", "v"), "logevent", "targetid=u1&eventkey=e&eventvalue=v");
		assertCall(AccountServer.queryLastEvent("u1", "e"), "querylastevent", "targetid=u1&eventkey=e");
		assertCall(AccountServer.storeData("u1", "d1", "s"), "storedata", "unid=u1&deviceid=d1&store=s");
		// limit=true is sent although no argument gives it; fetch carries the boolean argument.
		assertCall(AccountServer.restoreData("u1", "d1", false), "restoredata", "unid=u1&deviceid=d1&limit=true&fetch=false");
	}

	@Test
	public void orderCalls() {
		assertCall(AccountServer.startOrder("u1", "gem_1", 2, "shop"), "startorder", "unid=u1&product=gem_1&pay_channel=2&pay_load=shop");
		String purchase = "{\"productId\":\"gem_2\",\"developerPayload\":\"T1\"}";
		// finishGoogleOrder answers 1020 rather than 1000, so its code and its parameters are
		// checked separately; the purchase JSON is sent unchanged.
		assertEquals(1020, AccountServer.finishGoogleOrder(purchase, "s1").get("code").getAsInt());
		assertEquals("google_data=" + purchase + "&google_signature=s1", sent("finishgoogleorder"));
		assertCall(AccountServer.finishAmazonOrder("{}"), "finishamazonorder", "json_result={}");
		// An empty order id drops the only parameter, leaving none of the call's own fields.
		assertCall(AccountServer.quickSdkPayQuery(""), "quicksdkpayquery", "");
		assertCall(AccountServer.quickSdkPayQuery("t1"), "quicksdkpayquery", "order_txid=t1");
		assertCall(AccountServer.createIpayNowData("d"), "createipaynowdata", "json=d");
	}

	@Test
	public void installAndMiscCalls() {
		assertCall(AccountServer.ack("u1"), "ack", "ack=u1");
		assertCall(AccountServer.queryTime(), "querytime", "");
		// type=1 is sent although moreAppList takes no argument.
		assertCall(AccountServer.moreAppList(), "moreapplist", "type=1");
		assertCall(AccountServer.showInstallClick("d1"), "showinstallclick", "unid=d1");
		// Zero numbers are sent as 0, unlike empty strings, which are dropped.
		assertCall(AccountServer.rewardInstallClick("d1", 0, 0), "rewardinstallclick", "unid=d1&click_reward=0&install_reward=0");
	}
}
