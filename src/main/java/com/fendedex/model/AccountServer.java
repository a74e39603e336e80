/*
 * Wraps each call to a remote account service in a static method. Each method puts its arguments
 * into an ordered list of key/value entries and adds a version tag. Except in install, it passes
 * the list through buildSignedParams, sends it with HttpHelper.sendRequest to that call's fixed
 * URL, and parses the reply text into a Gson JsonObject. The only shared state is the static URLs,
 * the Gson instance and the logger, so calls need no particular order. Every endpoint method
 * catches any exception, logs it and returns null, so callers must check for null before using the
 * reply.
 */
package com.fendedex.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All members are static. A null result cannot show which step failed: building the list, signing,
 * sending or parsing.
 */
class AccountServer {
	/**
	 * Receives every exception swallowed by the endpoint methods, logged at error level with its
	 * stack trace.
	 */
	private static final Logger logger = LoggerFactory.getLogger(AccountServer.class);
	
	/**
	 * The endpoint URLs below are built from baseUrl once, when the class is initialised, so
	 * assigning baseUrl later does not change where they point. The system property
	 * fendedex.account.url, when set before then, replaces the default.
	 */
	protected static String baseUrl=System.getProperty("fendedex.account.url", "https://accounts.example/AccountServer/");
	/**
	 * Each URL is baseUrl joined directly to a file name with no separator added, so a replacement
	 * base must end with a slash, or signin.json would be glued onto the last path segment.
	 */
	private static final String signinUrl = baseUrl+"signin.json";
	private static final String signupUrl = baseUrl+"signup.json";
	private static final String fbSigninUrl = baseUrl+"fbsignin.json";
	private static final String gplusSigninUrl=baseUrl+"gplussignin.json";
	private static final String appInfoUrl = baseUrl+"appinfo.json";
	private static final String startOrderUrl = baseUrl+"startorder.json";
	private static final String finishGoogleOrderUrl = baseUrl+"finishgoogleorder.json";
	private static final String anonymityUrl = baseUrl+"anonymity.json";
	private static final String editPwdUrl = baseUrl+"editpwd.json";
	private static final String forgetPwdUrl = baseUrl+"forgetpwd.json";
	private static final String bindingAccountUrl = baseUrl+"bindingaccount.json";
	private static final String uploadFriendsUrl = baseUrl+"uploadfriends.json";
	private static final String bindThirdPartyUrl = baseUrl+"bindthirdparty.json";
	private static final String unbindThirdPartyUrl = baseUrl+"unbindthirdparty.json";
	private static final String putLboardUrl = baseUrl+"putlboard.json";
	private static final String queryLboardUrl = baseUrl+"querylboard.json";
	private static final String useCdkeyUrl = baseUrl+"usecdkey.json";
	private static final String logEventUrl = baseUrl+"logevent.json";
	private static final String queryLastEventUrl = baseUrl+"querylastevent.json";
	private static final String storeDataUrl = baseUrl+"storedata.json";
	private static final String restoreDataUrl = baseUrl+"restoredata.json";
	private static final String installUrl = baseUrl+"install.json";
	private static final String finishAmazonOrderUrl = baseUrl+"finishamazonorder.json";
	private static final String amazonLoginUrl = baseUrl+"amazonlogin.json";
	private static final String ackUrl = baseUrl+"ack.json";
	private static final String queryTimeUrl = baseUrl+"querytime.json";
	private static final String moreAppListUrl = baseUrl+"moreapplist.json";
	private static final String showInstallClickUrl = baseUrl+"showinstallclick.json";
	private static final String rewardInstallClickUrl = baseUrl+"rewardinstallclick.json";
	private static final String quickSdkSigninUrl = baseUrl+"quicksdksignin.json";
	private static final String quickSdkPayQueryUrl = baseUrl+"quicksdkpayquery.json";
	private static final String createIpayNowDataUrl = baseUrl+"createipaynowdata.json";
	
	/**
	 * Shared by all calls and used only to turn reply text into a JsonObject tree, not to map it
	 * onto classes.
	 */
	private static final Gson gson = new Gson();
	
	/**
	 * A null or empty unid is dropped from the request by buildSignedParams rather than sent
	 * blank.
	 */
	protected static JsonObject showInstallClick(String unid){
		// Besides unid, only the version tag is sent, and the reply is returned as the server's
		// JSON object.
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("unid",unid));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(showInstallClickUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	/**
	 * Both rewards become decimal text through String.valueOf, so 0 is sent as "0", which is not
	 * empty and therefore stays in the signed request; negative numbers pass through unchanged.
	 */
	protected static JsonObject rewardInstallClick(String unid,int clickReward,int installReward){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("unid",unid));
			paramList.add(new ParamEntry("click_reward",String.valueOf(clickReward)));
			paramList.add(new ParamEntry("install_reward",String.valueOf(installReward)));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(rewardInstallClickUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	/**
	 * Unlike the other calls, the list goes to sendRequest without buildSignedParams, so no appid,
	 * ts or sign is added and null or empty values are not filtered out; json travels as one
	 * opaque jsonvalue string.
	 */
	protected static JsonObject install(String json){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("jsonvalue",json));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(installUrl,paramList);
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	/**
	 * The unid argument is sent under the key ack rather than unid; an empty unid leaves only
	 * version in the signed request.
	 */
	protected static JsonObject ack(String unid){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("ack",unid));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(ackUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	
	/**
	 * Takes no input, so the signature covers only the version value, between the app key and the
	 * timestamp.
	 */
	protected static JsonObject queryTime(){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(queryTimeUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	/**
	 * type is always the fixed text 1; callers cannot ask for another list type through this
	 * method.
	 */
	protected static JsonObject moreAppList(){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("type","1"));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(moreAppListUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	/**
	 * data is sent unchanged under store; an empty data string means no store key is sent at all.
	 */
	protected static JsonObject storeData(String unid,String deviceId,String data){
		JsonObject responseJson =null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("unid", unid));
			paramList.add(new ParamEntry("deviceid",deviceId));
			paramList.add(new ParamEntry("store",data));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(storeDataUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	/**
	 * limit is always true, and restoreOthers becomes fetch as the text true or false; a boolean's
	 * text is never empty, so fetch is always signed and sent.
	 */
	protected static JsonObject restoreData(String unid,String deviceId,boolean restoreOthers){
		JsonObject responseJson =null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("unid", unid));
			paramList.add(new ParamEntry("deviceid",deviceId));
			paramList.add(new ParamEntry("limit","true"));
			paramList.add(new ParamEntry("fetch",String.valueOf(restoreOthers)));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(restoreDataUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	/**
	 * An empty payLoad is dropped, while pay_channel is always present.
	 */
	protected static JsonObject startOrder(String unid,String product,int payChannel,String payLoad){
		// payChannel becomes decimal text, so 2 is sent as "2"; an empty unid or product is
		// dropped like any other empty value, and the request still goes out without it.
		JsonObject responseJson =null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("unid",unid));
			paramList.add(new ParamEntry("product",product));
			paramList.add(new ParamEntry("pay_channel",String.valueOf(payChannel)));
			paramList.add(new ParamEntry("pay_load",payLoad));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(startOrderUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	/**
	 * The whole receipt text passes unchanged as json_result; nothing here parses or checks it.
	 */
	protected static JsonObject finishAmazonOrder(String amazonJson){
		JsonObject responseJson =null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("json_result", amazonJson));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(finishAmazonOrderUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	/**
	 * userid is sent under the key unid; cdkey is added first, but that order only affects the
	 * sent list, since the signature orders values by key.
	 */
	protected static JsonObject useCdkey(String userid,String cdkey){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("cdkey", cdkey));
			paramList.add(new ParamEntry("unid", userid));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(useCdkeyUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	/**
	 * With an empty txid the request carries only version, appid, ts and sign.
	 */
	protected static JsonObject quickSdkPayQuery(String txid){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			if(StringUtils.isNotEmpty(txid)){
				paramList.add(new ParamEntry("order_txid", txid));
			}
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(quickSdkPayQueryUrl, buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	
	/**
	 * The purchase data and its signature travel as two separate values, both signed; if either is
	 * empty it is dropped and the other still goes out.
	 */
	protected static JsonObject finishGoogleOrder(String googleData,String googleSignature){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("google_data", googleData));
			paramList.add(new ParamEntry("google_signature",googleSignature));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(finishGoogleOrderUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	/**
	 * Declared public while the other methods are protected, but the class itself is
	 * package-private, so this makes no difference outside the package; tradeData goes unchanged
	 * under the key json.
	 */
	public static JsonObject createIpayNowData(String tradeData){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("json", tradeData));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(createIpayNowDataUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	/**
	 * If account or email is empty, that key is left out of the signed request while the other is
	 * still sent.
	 */
	protected static JsonObject forgetPwd(String account,String email){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("accountid",account));
			paramList.add(new ParamEntry("email",email));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(forgetPwdUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	/**
	 * "client" is the fixed text "3".
	 */
	protected static JsonObject bindingAccount(String deviceId,String account,String pwd,String email){
		// pwd is not hashed here; it is sent as an ordinary parameter and is also one of the
		// values concatenated into the signature input.
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("accountid",account));
			paramList.add(new ParamEntry("pwd",pwd));
			paramList.add(new ParamEntry("email",email));
			paramList.add(new ParamEntry("deviceid",deviceId));
			paramList.add(new ParamEntry("client","3"));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(bindingAccountUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	
	/**
	 * With sorted keys accountid, npwd, opwd and version, the signature input is app key + account
	 * + newPwd + oldPwd + version + ts.
	 */
	protected static JsonObject editPwd(String account,String oldPwd,String newPwd){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("accountid",account));
			paramList.add(new ParamEntry("opwd", oldPwd));
			paramList.add(new ParamEntry("npwd",newPwd));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(editPwdUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	/**
	 * Nothing is validated locally; an empty accountid or pwd simply goes missing from the
	 * request.
	 */
	protected static JsonObject signin(String accountid,String pwd){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("accountid",accountid));
			paramList.add(new ParamEntry("pwd",pwd));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(signinUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	/**
	 * Only a null deviceInfo is skipped here; an empty one passes this check and is then dropped
	 * by buildSignedParams.
	 */
	protected static JsonObject appInfo(String deviceInfo){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			if(deviceInfo!=null){
				paramList.add(new ParamEntry("deviceinfo",deviceInfo));
			}
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(appInfoUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	/**
	 * "client" has the same fixed value as in bindingAccount.
	 */
	protected static JsonObject anonymity(String deviceId){
		// The device id is the only caller-supplied value, so the signature input is app key +
		// client + deviceId + version + ts.
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("deviceid",deviceId));
			paramList.add(new ParamEntry("client","3"));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response =HttpHelper.sendRequest(anonymityUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	
	/**
	 * The id, name and token are forwarded unchanged; nothing here checks the token.
	 */
	protected static JsonObject fbSignin(String fbId,String fbName,String token){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("fbid",fbId));
			paramList.add(new ParamEntry("fbname",fbName));
			paramList.add(new ParamEntry("token",token));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response =HttpHelper.sendRequest(fbSigninUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	/**
	 * accountId goes under the same accountid key that signin uses, but to a different endpoint,
	 * together with alias and image URL text.
	 */
	protected static JsonObject amazonLogin(String accountId,String alias,String imgUrl){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("accountid",accountId));
			paramList.add(new ParamEntry("alias",alias));
			paramList.add(new ParamEntry("imgurl",imgUrl));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response =HttpHelper.sendRequest(amazonLoginUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	/**
	 * pusername is added before puid, but the signature sorts by key, so the signed order is puid,
	 * pusername, token, userid, username, version.
	 */
	protected static JsonObject quickSdkSignin(String userid,String username,String token,String puid,String pusername){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("userid",userid));
			paramList.add(new ParamEntry("username",username));
			paramList.add(new ParamEntry("token",token));
			paramList.add(new ParamEntry("pusername",pusername));
			paramList.add(new ParamEntry("puid",puid));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response =HttpHelper.sendRequest(quickSdkSigninUrl, buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	
	/**
	 * Any empty value among id, name, email and device id is left out; the rest are still signed
	 * and sent.
	 */
	protected static JsonObject gplusSignin(String gplusId,String gplusName,String email,String deviceId){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("gplusid",gplusId));
			paramList.add(new ParamEntry("gplusname",gplusName));
			paramList.add(new ParamEntry("email",email));
			paramList.add(new ParamEntry("deviceid", deviceId));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response =HttpHelper.sendRequest(gplusSigninUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	
	/**
	 * friendData is one string sent as friend_data; in the signature its value comes before me's,
	 * because friend_data sorts before me.
	 */
	protected static JsonObject uploadFriends(String me,String friendData){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("me",me));
			paramList.add(new ParamEntry("friend_data",friendData));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response =HttpHelper.sendRequest(uploadFriendsUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	
	/**
	 * Sends the same three fields as bindingAccount without deviceid and client, to the sign-up
	 * endpoint.
	 */
	protected static JsonObject signup(String accountId,String pwd,String email){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("accountid",accountId));
			paramList.add(new ParamEntry("pwd",pwd));
			paramList.add(new ParamEntry("email",email));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response =HttpHelper.sendRequest(signupUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	/**
	 * type and force become text, so type 2 and force false give third_type=2 and force=false;
	 * neither can be empty, so both are always signed and sent.
	 */
	protected static JsonObject bindThirdParty(String unid,int type,String tid,String displayName,boolean force){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("unid",unid));
			paramList.add(new ParamEntry("third_type",String.valueOf(type)));
			paramList.add(new ParamEntry("third_id",tid));
			paramList.add(new ParamEntry("force",String.valueOf(force)));
			paramList.add(new ParamEntry("display_name",displayName));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response =HttpHelper.sendRequest(bindThirdPartyUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	/**
	 * Identifies the link only by unid and type; unlike bindThirdParty, no third-party id is sent.
	 */
	protected static JsonObject unbindThirdParty(String unid,int type){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("unid",unid));
			paramList.add(new ParamEntry("third_type",String.valueOf(type)));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response =HttpHelper.sendRequest(unbindThirdPartyUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	/**
	 * The three ints become decimal text and are always sent; bid goes under b_id here, while
	 * putLboard sends it under bid.
	 */
	protected static JsonObject queryLboard(String bid,String unid,int lboardType, int loadStatus, int timeIndex,String friendStatus){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("b_id",bid));
			paramList.add(new ParamEntry("unid",unid));
			paramList.add(new ParamEntry("lboard_type",String.valueOf(lboardType)));
			paramList.add(new ParamEntry("load_status",String.valueOf(loadStatus)));
			paramList.add(new ParamEntry("time_index",String.valueOf(timeIndex)));
			paramList.add(new ParamEntry("friend_status",friendStatus));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response =HttpHelper.sendRequest(queryLboardUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	/**
	 * time is supplied by the caller and sent in decimal as put_time, so 1000L becomes "1000"; it
	 * is separate from the ts that buildSignedParams takes from the clock.
	 */
	protected static JsonObject putLboard(String unid,String bid,int score,long time){
		JsonObject responseJson = null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("unid",unid));
			paramList.add(new ParamEntry("bid",bid));
			paramList.add(new ParamEntry("score",String.valueOf(score)));
			paramList.add(new ParamEntry("put_time",String.valueOf(time)));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response =HttpHelper.sendRequest(putLboardUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	// Keeps non-empty params, adds appid and ts, and signs app key + values sorted by key + ts.
	private static List<Map.Entry<String,String>> buildSignedParams(List<Map.Entry<String,String>> plainParams) {
		// The sent list keeps the caller's order, minus dropped entries, and then gets appid, ts
		// and sign in that order.
		List<Map.Entry<String,String>> signedParams = new ArrayList<Map.Entry<String,String>>();
		
		// A TreeMap sorts keys in natural String order, so the signature does not depend on the
		// order in which callers add entries; if a key repeats, both entries are sent but only the
		// later value is signed.
		TreeMap<String,String> sortedParams = new TreeMap<String,String>();
		
		if (plainParams.size() > 0) {
			for (Map.Entry<String,String> e : plainParams) {
				// Values failing StringUtils.isNotEmpty are left out of both the sent list and the
				// signature, so the two stay in step.
				if (StringUtils.isNotEmpty(e.getValue())) {
					sortedParams.put(e.getKey(),e.getValue());
					signedParams.add(e);
				}
			}
		}
		// The clock is read once, so the ts parameter and the number appended to the signature
		// input are the same value; two reads could give different values.
		long nowTime = System.currentTimeMillis();
		// appid is sent but never enters sortedParams, so it is not part of the signature; the app
		// key starts the signature input but is not sent.
		signedParams.add(new ParamEntry("appid",AppUtils.getAppId()));
		signedParams.add(new ParamEntry("ts",String.valueOf(nowTime)));

		// With app key K, entries unid=u1 and version=v and time 1000, the input is K + u1 + v +
		// 1000, i.e. "Ku1v1000"; keys are not part of it.
		StringBuffer strbuf = new StringBuffer().append(AppUtils.getAppKey());
		for (Map.Entry<String,String> e : sortedParams.entrySet()) {
			strbuf.append(e.getValue());
		}
		strbuf.append(nowTime);
		// getBytes uses the platform default charset, so non-ASCII values are signed in that
		// encoding before DigestUtil.digest turns the bytes into the sign text.
		String sign = DigestUtil.digest(strbuf.toString().getBytes());
		signedParams.add(new ParamEntry("sign",sign));
		return signedParams;
	}

	/**
	 * An empty eventValue is dropped, so the event goes out with no value key rather than with an
	 * empty value.
	 */
	protected static JsonObject logEvent(String targetId,String eventKey,String eventValue){
		JsonObject responseJson =null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("targetid", targetId));
			paramList.add(new ParamEntry("eventkey", eventKey));
			paramList.add(new ParamEntry("eventvalue", eventValue));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(logEventUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	/**
	 * Sends the same target and key fields as logEvent, without a value, to the query endpoint.
	 */
	protected static JsonObject queryLastEvent(String targetId,String eventKey){
		JsonObject responseJson =null;
		try{
			List<Map.Entry<String,String>> paramList = new ArrayList<Map.Entry<String,String>>();
			paramList.add(new ParamEntry("targetid", targetId));
			paramList.add(new ParamEntry("eventkey", eventKey));
			paramList.add(new ParamEntry("version","1.4.170310"));
			String response = HttpHelper.sendRequest(queryLastEventUrl,buildSignedParams(paramList));
			responseJson = gson.fromJson(response, JsonObject.class);
		}catch(Exception ex){
			logger.error("Exception", ex);
		}
		return responseJson;
	}
	
	
	
}
