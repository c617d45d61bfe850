/*
 * Wraps Android's Toast so that a message is built and shown in one call.
 */
package com.jalrirex.food.view;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {
	/** Shows the message at once. */
	public static void makeText(Context context, String msg, int duration) {
		Toast.makeText(context, msg, duration).show();
	}
}
