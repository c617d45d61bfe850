/*
 * Inflates a one-button popup layout and fills its title, message and button text through
 * initData. Taps on the button and on the close mark go through a single click handler. That
 * handler dismisses the popup and then calls the matching listener method with the tapped view's
 * screen position.
 */
package com.jalrirex.food.view.popwindow;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrirex.food.R;

/**
 * A popup with a title, a message, one button and a close mark; both report to the listener and
 * close the popup.
 */
public class PopupWindowOneButton extends PopupWindow implements View.OnClickListener {

	private final PopupWindowListener listener;
	private final TextView titleTv;
	private final TextView contentTv;
	private final TextView okTv;

	public PopupWindowOneButton(Context context, PopupWindowListener listener) {
		// The popup spans the parent's width, takes its height from the layout, and is focusable,
		// so it receives input while it is shown.
		super(LayoutInflater.from(context).inflate(R.layout.popup_one_button, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.listener = listener;
		View view = getContentView();
		titleTv = (TextView) view.findViewById(R.id.title);
		contentTv = (TextView) view.findViewById(R.id.content);
		okTv = (TextView) view.findViewById(R.id.botton_ok);
		okTv.setOnClickListener(this);
		view.findViewById(R.id.fork).setOnClickListener(this);
	}

	public void initData(Spanned title, String info, String btn) {
		titleTv.setText(title);
		contentTv.setText(info);
		okTv.setText(btn);
	}

	/** Reports the tapped view's position on screen. */
	@Override
	public void onClick(View v) {
		// The screen position is read before dismiss(), while the view is still attached.
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		dismiss();
		// Only the OK button and the close mark get this handler, so any id other than the OK
		// button's is the close mark. The left callback receives no extra object.
		if (v.getId() == R.id.botton_ok) {
			listener.leftButListener(location[0], location[1], null);
		} else {
			listener.forkListener(location[0], location[1]);
		}
	}
}
