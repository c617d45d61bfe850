// Stand-in for the com.ocean helper library's AppTool (not served by any registry), written for this project.
package com.ocean.util;

import android.content.Context;
import android.widget.Toast;

public class AppTool {
	public static void tlMsg(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public static void tsMsg(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
