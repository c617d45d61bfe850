// Stand-in for the Baidu map SDK class BitmapDescriptor, written for this project (no rendering):
// it holds a drawable resource id or a view instead of a bitmap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

public class BitmapDescriptor {
	private int resId;
	private View view;

	BitmapDescriptor(int resId, View view) {
		this.resId = resId;
		this.view = view;
	}

	public void recycle() {
		resId = 0;
		view = null;
	}

	/** The view to show: the wrapped view, else a tappable image of the resource (a red square if none). */
	View toView(Context context) {
		if (view != null) {
			return view;
		}
		ImageView image = new ImageView(context);
		int size = (int) (24 * context.getResources().getDisplayMetrics().density);
		image.setMinimumWidth(size);
		image.setMinimumHeight(size);
		if (resId != 0) {
			image.setImageResource(resId);
		} else {
			image.setBackgroundColor(Color.RED);
		}
		return image;
	}
}
