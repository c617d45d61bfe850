// Stand-in for the com.ocean helper library's BaseApplication (not served by any registry), written for this project.
package com.ocean.app;

import android.app.Application;

public class BaseApplication extends Application {
	public static String USER_AGENT = "Mozilla/5.0 (Linux; Android) FoodApp";
}
