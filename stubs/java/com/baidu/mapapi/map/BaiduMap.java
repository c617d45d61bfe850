// Stand-in for the Baidu map SDK class BaiduMap, written for this project (no rendering):
// markers and the info window are plain child views of the MapView.
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	final List<Marker> markers = new ArrayList<>();
	InfoWindow infoWindow;
	View infoView;
	private final MapView mapView;
	private OnMarkerClickListener markerClickListener;
	private boolean myLocationEnabled;
	private MyLocationData myLocationData;
	private MapStatus mapStatus;
	private LatLng center;

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * Only stored, so no location layer is drawn, unlike Baidu's map, which shows the user's
	 * position once enabled and given data.
	 */
	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	/**
	 * Zoom and centre are stored but never read; MapView places views by the markers' bounds,
	 * where Baidu's map moves its view.
	 */
	public void setMapStatus(MapStatusUpdate update) {
		if (update.status != null) {
			mapStatus = update.status;
		}
		if (update.target != null) {
			center = update.target;
		}
	}

	/** Applies the update at once: the stand-in has nothing to animate. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public Marker addOverlay(OverlayOptions options) {
		MarkerOptions markerOptions = (MarkerOptions) options;
		if (markerOptions.position == null || markerOptions.icon == null) {
			throw new IllegalArgumentException("marker needs a position and an icon");
		}
		Marker marker = new Marker(markerOptions);
		marker.view = markerOptions.icon.toView(mapView.getContext());
		marker.view.setOnClickListener(v -> {
			if (markerClickListener != null) {
				markerClickListener.onMarkerClick(marker);
			}
		});
		markers.add(marker);
		mapView.addView(marker.view, wrapContent());
		return marker;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void showInfoWindow(InfoWindow window) {
		hideInfoWindow();
		View view = window.descriptor.toView(mapView.getContext());
		if (window.listener != null) {
			view.setOnClickListener(v -> window.listener.onInfoWindowClick());
		}
		infoWindow = window;
		infoView = view;
		mapView.addView(view, wrapContent());
	}

	public void hideInfoWindow() {
		if (infoView != null) {
			mapView.removeView(infoView);
			infoView = null;
			infoWindow = null;
		}
	}

	private static FrameLayout.LayoutParams wrapContent() {
		return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}
}
