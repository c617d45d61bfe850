/*
 * Shows the shops passed in the "list" extra as markers on a Baidu map and tracks the device
 * position through a LocationClient. initMapView must run before initData, because initData adds
 * overlays to mBaiduMap. Each marker's zIndex is its index in dataList, and the marker click
 * listener uses it to build an info window with the shop's name and address; tapping that window
 * opens ShopDetailAct for the shop. Location updates move the my-location dot, and only the first
 * fix recenters the map and is saved to CustomApplication. onDestroy nulls mMapView so that later
 * callbacks return early.
 */
package com.jalrirex.food.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.jalrirex.food.R;
import com.jalrirex.food.base.BaseActivity;
import com.jalrirex.food.base.CustomApplication;
import com.jalrirex.food.model.ShopBean;
import com.ocean.util.LogUtils;

import java.util.List;

public class ShopListMapAct extends BaseActivity {
	/**
	 * Holds the info-window view most recently inflated in the marker click listener.
	 */
	protected View view;
	private List<ShopBean> dataList;
	private LayoutInflater inflater;
	private TextView headTitleTv;
	private TextView headLeftTv;
	private TextView headRightTv;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private TextView mTvZhenyuanshendu;
	private TextView mTvZhenji;
	private ImageView mImgzhenzhongJuli;
	private TextView mTvJuli;
	private TextView mTvLon;
	private TextView mTvLat;
	private TextView mTvTime;
	private TextView mTvAdress;

	public boolean isFirstLoc = true;// 是否首次定位
	private LocationClient mLocClient;
	/**
	 * One descriptor serves every marker and is recycled in onDestroy.
	 */
	BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_list_map);
		inflater = LayoutInflater.from(this);
		// A missing extra leaves dataList null, and initData then adds no markers and no click
		// listener.
		dataList = (List<ShopBean>) getIntent().getSerializableExtra("list");
		LogUtils.e("datalist==" + dataList);
		initTitle();
		titleTv.setText("商家列表");
		initMapView();
		initData();
	}

	private void initData() {
		if (dataList != null && dataList.size() > 0) {
			for (int i = 0; i < dataList.size(); i++) {
				ShopBean bean = dataList.get(i);
				// A coordinate that fails to parse stays 0. For example, a shop with latitude text
				// "abc" and longitude "120.1" is drawn at (0, 120.1) rather than skipped.
				double lat = 0;
				double lon = 0;
				try {
					lat = Double.valueOf(bean.getShop_latitude());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				try {
					lon = Double.valueOf(bean.getShop_longitude());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				// Passing i as zIndex ties each marker to its index in the list.
				OverlayOptions ooA = new MarkerOptions()
						.position(new LatLng(lat, lon)).icon(bdA).zIndex(i)
						.draggable(false);
				mBaiduMap.addOverlay(ooA);
			}
			mBaiduMap
					.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
						private InfoWindow mInfoWindow;

						@Override
						public boolean onMarkerClick(final Marker marker) {
							// the marker's zIndex is the shop's position in dataList
							final ShopBean bean = dataList.get(marker.getZIndex());
							view = inflater.inflate(R.layout.map_overlay_layout, null);
							TextView titleTv =(TextView) view.findViewById(R.id.tv_name);
							TextView descTv =(TextView) view.findViewById(R.id.tv_desc);
							titleTv.setText(bean.getShop_title());
							descTv.setText(bean.getShop_address());
							InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
								public void onInfoWindowClick() {
									Intent i = new Intent(ShopListMapAct.this, ShopDetailAct.class);
									i.putExtra("id", bean.getShop_id());
									i.putExtra("title", bean.getShop_title());
									i.putExtra("type", 1);
									startActivity(i);
									mBaiduMap.hideInfoWindow();
								}
							};
							LatLng ll = marker.getPosition();
							mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view),
											ll, -47, listener);
							mBaiduMap.showInfoWindow(mInfoWindow);
							return false;
						}
					});
		}
	}

	private void initMapView() {
		mMapView = (MapView) findViewById(R.id.mapview);
		mBaiduMap = mMapView.getMap();// 获取地图实例
		// Enables the my-location layer that onReceiveLocation feeds and that onDestroy turns off.
		mBaiduMap.setMyLocationEnabled(true);
		MapStatusUpdate status = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().zoom(8).build());// 设置地图的默认缩放大小
		mBaiduMap.setMapStatus(status);
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(new MyLocationListenner());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A scan span of 1000 ms asks the client for a fix about every second, so
		// onReceiveLocation keeps being called while the client runs.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		// Centres at once on the last saved fix, if there is one, before the first new fix arrives
		// and recenters the map again.
		BDLocation location = CustomApplication.getLocation();
		if (location != null) {
			LatLng ll = new LatLng(location.getLatitude(), location
					.getLongitude());
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			mBaiduMap.animateMapStatus(u);
		}
	}

	@Override
	protected void onPause() {
		// The MapView's own lifecycle calls are forwarded from the activity's pause, resume and
		// destroy.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The client is stopped before the map is destroyed so that new fixes do not reach a
		// destroyed map. Setting mMapView to null afterwards makes any late callback return early.
		mLocClient.stop();
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		bdA.recycle();
		mMapView = null;
		super.onDestroy();
	}

	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				if (mMapView == null) {
					return;
				}
				MyLocationData locData = new MyLocationData.Builder().accuracy(
						location.getRadius()).direction(100).latitude(
						location.getLatitude()).longitude(
						location.getLongitude()).build();
				mBaiduMap.setMyLocationData(locData);
				// isFirstLoc makes only the first fix recenter the map and save the location;
				// later fixes just move the dot.
				if (isFirstLoc) {
					isFirstLoc = false;
					LatLng ll = new LatLng(location.getLatitude(), location
							.getLongitude());
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
					mBaiduMap.animateMapStatus(u);
					CustomApplication.saveLoaction(location);
				}
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
}
