package com.jalrirex.food.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONArray;

/**
 * 认证字段的编码：字段按顺序组成 JSON 数组，再做 Base64
 */
public class SecTool {

	/** The fields as they are, e.g. {mobile, password, password}. */
	public static String encode(String[] arr) {
		try {
			return Base64.encodeToString(new JSONArray(Arrays.asList(arr)).toString().getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** As encode, but the last field (the password) travels as its MD5 digest: {username, md5(password)}. */
	public static String encode1(String[] arr) {
		String[] copy = arr.clone();
		copy[copy.length - 1] = md5(copy[copy.length - 1]);
		return encode(copy);
	}

	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
