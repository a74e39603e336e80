// Stand-in for the game's account server, which is not rebuilt here: a JDK HttpServer on
// 127.0.0.1 serving every *.json the app's AccountServer names. It checks the sign (app key +
// values sorted by key + ts; install.json is unsigned) and answers {"code":1000,"data":{...}}
// or {"code":N,"codeValue":"..."}. It keeps only what the client reads back: the unid of a
// device, account or third-party id (with, as its location, the address it signed in from),
// third-party bindings, started orders, and the resource that appinfo names. Every other
// endpoint answers with the parameters it received.
package host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class AccountServerStub implements HttpHandler {
	/** The parameter that names the account of each sign-in endpoint. */
	private static final Map<String, String> ACCOUNT_KEYS = Map.of("anonymity", "deviceid",
			"signup", "accountid", "signin", "accountid", "bindingaccount", "accountid",
			"fbsignin", "fbid", "gplussignin", "gplusid", "amazonlogin", "accountid",
			"quicksdksignin", "userid");
	public volatile String appKey;
	/** While true, every request gets HTTP 503, as from a server that can't be reached. */
	public volatile boolean down;
	/** When set, every request gets this body instead of its answer. */
	public volatile String reply;
	public final byte[] resource = "resource of the account server stand-in".getBytes(StandardCharsets.UTF_8);
	/** Each request as its endpoint name and its parameters, in order. */
	public final List<Map.Entry<String, Map<String, String>>> requests =
			Collections.synchronizedList(new ArrayList<Map.Entry<String, Map<String, String>>>());
	private final Map<String, String> unids = new HashMap<String, String>();
	private final Map<String, String> bindings = new HashMap<String, String>();
	private final Map<String, String> orders = new HashMap<String, String>();
	private final HttpServer server;

	private AccountServerStub(String appKey) throws IOException {
		this.appKey = appKey;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/AccountServer/", this);
		server.start();
	}

	public static AccountServerStub start(String appKey) throws IOException {
		return new AccountServerStub(appKey);
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/AccountServer/";
	}

	/** The parameters of the last request to an endpoint, or null. */
	public Map<String, String> last(String name) {
		synchronized (requests) {
			for (int i = requests.size() - 1; i >= 0; i--) {
				if (requests.get(i).getKey().equals(name)) {
					return requests.get(i).getValue();
				}
			}
		}
		return null;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String file = exchange.getRequestURI().getPath().replaceFirst(".*/", "");
		byte[] body;
		if (down) {
			exchange.sendResponseHeaders(503, -1);
			exchange.close();
			return;
		} else if (reply != null) {
			body = reply.getBytes(StandardCharsets.UTF_8);
		} else if (file.equals("res.dat")) {
			body = resource;
		} else {
			Map<String, String> params = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String name = file.replace(".json", "");
			requests.add(Map.entry(name, params));
			JsonObject reply;
			if (!name.equals("install") && !sign(params).equals(params.get("sign"))) {
				reply = error(1001, "CODE_SIGN_ERROR");
			} else {
				synchronized (this) {
					reply = answer(name, params, exchange.getRemoteAddress().getAddress().getHostAddress());
				}
			}
			body = reply.toString().getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private JsonObject answer(String name, Map<String, String> params, String location) {
		JsonObject data = new JsonObject();
		for (Map.Entry<String, String> e : params.entrySet()) {
			data.addProperty(e.getKey(), e.getValue());
		}
		String accountKey = ACCOUNT_KEYS.get(name);
		if (accountKey != null) {
			String account = accountKey + ":" + params.get(accountKey);
			if (!unids.containsKey(account)) {
				unids.put(account, "u" + (1001 + unids.size()));
			}
			data.addProperty("unid", unids.get(account));
			data.addProperty("location", location);
		} else if (name.equals("bindthirdparty")) {
			String third = params.get("third_type") + ":" + params.get("third_id");
			String bound = bindings.get(third);
			boolean status = bound == null || bound.equals(params.get("unid")) || "true".equals(params.get("force"));
			if (status) {
				bindings.put(third, params.get("unid"));
			}
			data.addProperty("status", status);
		} else if (name.equals("startorder")) {
			String txid = "T" + (orders.size() + 1);
			orders.put(txid, params.get("product"));
			data.addProperty("order_txid", txid);
		} else if (name.equals("finishgoogleorder")) {
			JsonObject purchase = JsonParser.parseString(params.get("google_data")).getAsJsonObject();
			String txid = purchase.get("developerPayload").getAsString();
			if (!purchase.get("productId").getAsString().equals(orders.get(txid))) {
				return error(1020, "CODE_ORDER_NOT_FOUND");
			}
			orders.put(txid, "finished");
		} else if (name.equals("appinfo")) {
			data = new JsonObject();
			data.addProperty("app_id", params.get("appid"));
			data.addProperty("res_data", url() + "res.dat");
			data.addProperty("res_size", resource.length);
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("code", 1000);
		reply.add("data", data);
		return reply;
	}

	private static JsonObject error(int code, String codeValue) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", code);
		reply.addProperty("codeValue", codeValue);
		return reply;
	}

	private String sign(Map<String, String> params) {
		TreeMap<String, String> signed = new TreeMap<String, String>(params);
		signed.keySet().removeAll(List.of("appid", "ts", "sign"));
		StringBuilder text = new StringBuilder(appKey);
		for (String value : signed.values()) {
			text.append(value);
		}
		text.append(params.get("ts"));
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}
}
