/*
 * Holds app settings from a server reply and builds them from a Gson JsonObject. parse sets each
 * scalar only if its key is present and otherwise leaves the Java default (null or 0). It always
 * assigns the three maps as TreeMaps, which are empty when their section is absent. The
 * SerializedName keys match those that parse reads, but parse sets the fields itself.
 */
package com.fendedex.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class ServerAppInfo {
	
	@SerializedName("app_id")
	private String appId;
	
	@SerializedName("productMap")
	protected Map<String, ProductInfo> productMap;
	
	@SerializedName("payConfig")
	private Map<String,String> payConfig;
	
	@SerializedName("res_data")
	protected String resData;
	
	@SerializedName("res_size")
	protected long resSize;
	
	@SerializedName("appConfig")
	protected Map<String,AppConfigEntry> appConfig;
	
	@SerializedName("google_key")
	protected String googleKey;
	
	@SerializedName("vungle_free_currency")
	protected int vungleFreeCurrency;
	
	@Override
	public final String toString() {
		// Shows only app_id and productMap.
		return "ServerAppinfo [app_id=" + appId + ", productMap=" + productMap
				+ "]";
	}

	public static ServerAppInfo parse(JsonObject json) {

		JsonObject copy = new Gson().fromJson(json, JsonObject.class);
		ServerAppInfo retBean = new ServerAppInfo();
		// A present key holding a JSON object makes the getAs call throw, and parse does not catch
		// it.
		if(copy.has("app_id")){
			retBean.appId =copy.get("app_id").getAsString();
		}
		if(copy.has("res_data")){
			retBean.resData=copy.get("res_data").getAsString();
		}
		if(copy.has("res_size")){
			retBean.resSize=copy.get("res_size").getAsLong();
		}
		if(copy.has("google_key")){
			retBean.googleKey=copy.get("google_key").getAsString();
		}
		if(copy.has("vungle_free_currency")){
			retBean.vungleFreeCurrency=copy.get("vungle_free_currency").getAsInt();
		}
		if(copy.has("pub_key")){
			copy.get("pub_key").getAsString();
		}
		if(copy.has("plugin_flag")){
			copy.get("plugin_flag").getAsBoolean();
		}
		
		// Products are kept in key order; an entry whose value is not a JSON object makes
		// getAsJsonObject throw and stops the whole parse.
		TreeMap<String, ProductInfo> productMap = new TreeMap<String, ProductInfo>();
		if (copy.has("productMap")) {
			Set<Map.Entry<String, JsonElement>> entrySet = json.get("productMap").getAsJsonObject().entrySet();
			for (Map.Entry<String, JsonElement> e : entrySet) {
				productMap.put(e.getKey(),
						ProductInfo.fromJson(e.getValue().getAsJsonObject()));
			}
		}
		retBean.productMap = productMap;
		
		TreeMap<String, String> payConfig = new TreeMap<String, String>();
		if(copy.has("payConfig")){
			Set<Map.Entry<String, JsonElement>> entrySet = json.get("payConfig").getAsJsonObject().entrySet();
			for (Map.Entry<String, JsonElement> e : entrySet) {
				// Each value must be a primitive readable as a string; numbers come through as
				// their text, so 5 becomes "5".
				payConfig.put(e.getKey(),e.getValue().getAsString());
			}
		}
		retBean.payConfig = payConfig;
		
		
		//put the server appconfig into map
		TreeMap<String,AppConfigEntry> appconfigmap=new TreeMap<String, AppConfigEntry>();
		// Each entry goes through AppConfigEntry.fromJson and is stored under its server key, in
		// sorted order.
		if(copy.has("appConfig")){
			Set<Map.Entry<String,JsonElement>>config=json.get("appConfig").getAsJsonObject().entrySet();
			for(Map.Entry<String,JsonElement> e:config){
				appconfigmap.put(e.getKey(), AppConfigEntry.fromJson(e.getValue().getAsJsonObject()));
			}
		}
		 retBean.appConfig=appconfigmap;
		 
		 
		return retBean;
		
		
	}
		
		
}
