package com.jalrirex.food.view.popwindow;

import android.widget.PopupWindow;

/**
 * 双按钮弹窗；此处只用到它的类型
 */
public class PopupWindowTwoButton extends PopupWindow {
}
