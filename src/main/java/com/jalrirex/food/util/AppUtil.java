/*
 * Saves the last click coordinates in the "click" preferences, overwriting the previous pair.
 */
package com.jalrirex.food.util;

import android.content.Context;

/**
 * 记录最近一次点击的位置
 */
public class AppUtil {
	public static void setClickLocation(Context context, float x, float y) {
		context.getSharedPreferences("click", Context.MODE_PRIVATE).edit()
				.putFloat("x", x).putFloat("y", y).apply();
	}
}
