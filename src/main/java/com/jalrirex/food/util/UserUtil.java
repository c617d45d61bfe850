package com.jalrirex.food.util;

import com.jalrirex.food.base.ServerConfig;
import com.jalrirex.food.model.UserInfo;

/**
 * 当前用户，即 ServerConfig 中保存的用户
 */
public class UserUtil {

	/** The saved user's opAuth, or "" when nobody is logged in. */
	public static String getOpAuth() {
		UserInfo user = readUser();
		return user == null || user.getOpAuth() == null ? "" : user.getOpAuth();
	}

	public static UserInfo readUser() {
		return ServerConfig.getUserBean();
	}

	public static void clearUser() {
		ServerConfig.saveUserBean(null);
	}

	public static boolean isLogin() {
		return readUser() != null;
	}
}
