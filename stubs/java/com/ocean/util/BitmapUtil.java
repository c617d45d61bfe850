// Stand-in for the com.ocean helper library's BitmapUtil (not served by any registry), written for this project.
package com.ocean.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {
	public static Bitmap getBitmapFromByte(byte[] bytes) {
		return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}
