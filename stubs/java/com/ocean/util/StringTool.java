// Stand-in for the com.ocean helper library's StringTool (not served by any registry), written for this project.
package com.ocean.util;

import android.util.Base64;

public class StringTool {
	public static byte[] getFromBASE64(String s) {
		return Base64.decode(s, Base64.DEFAULT);
	}

	/** An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits. */
	public static boolean validateMoblie(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}
}
