/*
 * A PopupWindow built from the given context alone, with no content view set here.
 */
package com.jalrirex.food.view.popwindow;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * 单图片弹窗；此处只有创建它的调用
 */
public class PopupWindowOneImageView extends PopupWindow {
	public PopupWindowOneImageView(Context context, PopupWindowListener listener) {
		super(context);
	}
}
