// Stand-in for the Baidu location SDK class LocationClient, written for this project (no real positioning engine):
// it relays Android's last known location to the listeners.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private final Runnable poll = this::poll;
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(poll);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(poll);
	}

	private void poll() {
		// With no last known fix the listeners hear nothing, whereas Baidu's client still calls
		// onReceiveLocation with a BDLocation whose type code marks the failure.
		Location fix = lastKnownLocation();
		if (fix != null) {
			BDLocation location = new BDLocation();
			location.setLatitude(fix.getLatitude());
			location.setLongitude(fix.getLongitude());
			location.setRadius(fix.hasAccuracy() ? fix.getAccuracy() : 0f);
			for (BDLocationListener listener : new ArrayList<>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
		if (started && option.scanSpan >= 1000) {
			handler.postDelayed(poll, option.scanSpan);
		}
	}

	private Location lastKnownLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		List<String> providers = option.openGps
				? List.of(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
				: List.of(LocationManager.NETWORK_PROVIDER);
		for (String provider : providers) {
			try {
				if (manager.isProviderEnabled(provider)) {
					Location fix = manager.getLastKnownLocation(provider);
					if (fix != null) {
						return fix;
					}
				}
			} catch (SecurityException | IllegalArgumentException e) {
				// no permission or no such provider: try the next one
			}
		}
		return null;
	}
}
