// Stand-in for the com.ocean helper library's LogUtils (not served by any registry), written for this project.
package com.ocean.util;

import android.util.Log;

public class LogUtils {
	public static void e(String msg) {
		Log.e("ocean", String.valueOf(msg));
	}
}
