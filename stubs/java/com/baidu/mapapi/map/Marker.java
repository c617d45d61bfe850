// Stand-in for the Baidu map SDK class Marker, written for this project (no rendering).
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class Marker {
	private final LatLng position;
	private final int zIndex;
	View view;

	Marker(MarkerOptions options) {
		position = options.position;
		zIndex = options.zIndex;
	}

	public LatLng getPosition() {
		return position;
	}

	public int getZIndex() {
		return zIndex;
	}
}
