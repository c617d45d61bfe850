/*
 * Parses a JSON string into an instance of the given class through FastJSON.
 */
package com.jalrirex.food.util;

import com.alibaba.fastjson.JSON;

public class FastJsonUtil {
	public static <T> T getObject(String json, Class<T> cls) {
		return JSON.parseObject(json, cls);
	}
}
