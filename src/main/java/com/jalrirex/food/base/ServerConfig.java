package com.jalrirex.food.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.jalrirex.food.model.UserInfo;
import com.jalrirex.food.util.SecTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器地址、请求包装和本地保存的登录用户。服务器地址来自系统属性 food.server，默认为本机的 8080 端口。
 */
public class ServerConfig {

	private static final String PREFS = "user";

	/** 修改密码 */
	public static final String HEAD_MODIFYPWD = getBaseIp1() + "/api/2/password/modify";

	/** 内容接口 */
	public static String getBaseIp() {
		return System.getProperty("food.server", "http://localhost:8080");
	}

	/** 用户接口，与内容接口在同一台服务器上 */
	public static String getBaseIp1() {
		return getBaseIp();
	}

	/**
	 * Wraps the params into a new object under "params"; fields put on the returned object sit
	 * beside them.
	 */
	public static JSONObject wrapperJson(JSONObject params) throws JSONException {
		JSONObject wrapped = new JSONObject();
		wrapped.put("params", params);
		return wrapped;
	}

	/** The query string: a digest of the wrapped params. */
	public static String wrapperJsonFunKey(JSONObject wrapped) throws JSONException {
		return "sign=" + SecTool.md5(wrapped.getJSONObject("params").toString());
	}

	private static SharedPreferences prefs() {
		return CustomApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** null clears the saved user. */
	public static void saveUserBean(UserInfo user) {
		if (user == null) {
			prefs().edit().remove("user").apply();
		} else {
			prefs().edit().putString("user", JSON.toJSONString(user)).apply();
		}
	}

	public static UserInfo getUserBean() {
		String json = prefs().getString("user", null);
		return json == null ? null : JSON.parseObject(json, UserInfo.class);
	}

	public static void setPwd(String pwd) {
		prefs().edit().putString("pwd", pwd).apply();
	}

	public static String getPwd() {
		return prefs().getString("pwd", "");
	}
}
