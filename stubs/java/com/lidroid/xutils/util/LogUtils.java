// Stand-in for xUtils 2's LogUtils (no artifact of xUtils 2 resolves), written for this project.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
	public static void e(String msg) {
		Log.e("xutils", String.valueOf(msg));
	}
}
