/*
 * Holds process-wide state reached through static methods: the Application instance set in
 * onCreate, the last saved location, and helpers that read the screen width, package version and
 * network state through that instance. The image loader is set up here with default settings.
 * Every static helper that reads instance depends on onCreate having run first.
 */
package com.jalrirex.food.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.location.BDLocation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ocean.app.BaseApplication;

public class CustomApplication extends BaseApplication {

	private static CustomApplication instance;
	/** 最近一次定位 */
	private static BDLocation location;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static CustomApplication getInstance() {
		return instance;
	}

	public static int getScreenWidth() {
		return instance.getResources().getDisplayMetrics().widthPixels;
	}

	public static BDLocation getLocation() {
		return location;
	}

	/**
	 * Overwrites the previous location; passing null clears it.
	 */
	public static void saveLoaction(BDLocation bdLocation) {
		location = bdLocation;
	}

	private static PackageInfo getPackageInfo() {
		try {
			return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The lookup is for this app's own package, so the checked exception is turned into an
			// unchecked one rather than passed to callers.
			throw new IllegalStateException(e);
		}
	}

	public static int getVersionCode() {
		return getPackageInfo().versionCode;
	}

	public static String getVerName() {
		return getPackageInfo().versionName;
	}

	public static boolean isNetWorkConnected() {
		ConnectivityManager manager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// False both when there is no active network and when one exists but is not connected.
		return info != null && info.isConnected();
	}

	/** 退出应用：关闭该界面所在任务中的全部界面 */
	public static void onExitApplication(Activity activity) {
		activity.finishAffinity();
	}
}
