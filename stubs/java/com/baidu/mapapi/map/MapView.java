// Stand-in for the Baidu map SDK class MapView, written for this project (no rendering):
// a FrameLayout that places marker and info-window views by their lat/lng relative to the markers' bounds.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);
	private double minLat, maxLat, minLon, maxLon;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** Nothing to pause in the stand-in. */
	public void onPause() {
	}

	/** Nothing to resume in the stand-in. */
	public void onResume() {
	}

	/** Nothing to release in the stand-in. */
	public void onDestroy() {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		minLat = minLon = Double.MAX_VALUE;
		maxLat = maxLon = -Double.MAX_VALUE;
		for (Marker marker : map.markers) {
			LatLng p = marker.getPosition();
			minLat = Math.min(minLat, p.latitude);
			maxLat = Math.max(maxLat, p.latitude);
			minLon = Math.min(minLon, p.longitude);
			maxLon = Math.max(maxLon, p.longitude);
		}
		for (Marker marker : map.markers) {
			place(marker.view, marker.getPosition(), 0);
		}
		if (map.infoWindow != null) {
			place(map.infoView, map.infoWindow.position, map.infoWindow.yOffset);
		}
	}

	/** Centres the child horizontally on the position, its bottom edge yOffset below it, kept inside the view. */
	private void place(View child, LatLng position, int yOffset) {
		int w = child.getMeasuredWidth();
		int h = child.getMeasuredHeight();
		int x = (int) (fraction(position.longitude, minLon, maxLon) * getWidth());
		int y = (int) ((1 - fraction(position.latitude, minLat, maxLat)) * getHeight()) + yOffset;
		int l = Math.max(0, Math.min(x - w / 2, getWidth() - w));
		int t = Math.max(0, Math.min(y - h, getHeight() - h));
		child.layout(l, t, l + w, t + h);
	}

	private static double fraction(double value, double min, double max) {
		return max > min ? (value - min) / (max - min) : 0.5;
	}
}
