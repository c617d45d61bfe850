// Stand-in for the com.ocean helper library's TranTool (not served by any registry), written for this project.
package com.ocean.util;

import android.content.Context;
import android.content.Intent;

public class TranTool {
	public static void toAct(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}
}
