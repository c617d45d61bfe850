/*
 * Supplies shared screen behavior that subclasses build on: the title bar, one reusable progress
 * dialog, short and long toasts, starting other screens with an optional Bundle, and checking a
 * controller reply carried in a Message. Subclasses call initTitle after setContentView, because
 * it looks views up in the current layout. The class listens to its own clicks, so a subclass that
 * overrides onClick without calling super drops the back handling.
 */
package com.jalrirex.food.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrirex.food.R;
import com.jalrirex.food.model.template.Result;
import com.jalrirex.food.view.CustomToast;

/**
 * Title bar, progress dialog, toasts and screen changes shared by every screen.
 */
public class BaseActivity extends Activity implements View.OnClickListener {

	protected TextView titleTv;
	protected TextView titleRightTv;
	protected TextView titleRightTv0;
	protected ImageView titleLeftImg;
	/**
	 * Created on first show and reused, so each later call only swaps the message and shows it
	 * again.
	 */
	private ProgressDialog progressDialog;

	/** Finds the title bar's views; the left image goes back. */
	protected void initTitle() {
		titleTv = (TextView) findViewById(R.id.title_tv);
		titleRightTv = (TextView) findViewById(R.id.title_right_tv);
		titleRightTv0 = (TextView) findViewById(R.id.title_right_tv0);
		titleLeftImg = (ImageView) findViewById(R.id.title_left_img);
		// Precondition: the current layout holds the left image, otherwise this line throws a
		// NullPointerException.
		titleLeftImg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_left_img) {
			finish();
		}
	}

	public void showProgreessDialog() {
		showProgreessDialog("加载中...");
	}

	public void showProgreessDialog(String msg) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		// Does nothing when no dialog was ever created or it is already hidden, so reply handlers
		// can call it on every message.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void show(int resId) {
		show(getString(resId));
	}

	public void show(String msg) {
		CustomToast.makeText(this, msg, Toast.LENGTH_SHORT);
	}

	public void showToast(String msg) {
		CustomToast.makeText(this, msg, Toast.LENGTH_LONG);
	}

	public void turnToActivity(Class<?> cls, boolean finish) {
		turnToActivity(cls, null, finish);
	}

	/** The Bundle travels as the "bundle" extra. */
	public void turnToActivity(Class<?> cls, Bundle bundle, boolean finish) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtra("bundle", bundle);
		}
		startActivity(intent);
		if (finish) {
			// finish runs after startActivity, so the current screen leaves the back stack only
			// once the new one is launched.
			finish();
		}
	}

	/**
	 * For a controller's reply: true for result 1; -1 and -3 show the network tip, any other code
	 * the server's message.
	 */
	protected boolean isResultOk(Message msg) {
		// msg.arg1 carries the status; for any code other than 1, -1 and -3, msg.obj must be a
		// Result, e.g. arg1 = 0 shows that Result's message and returns false.
		switch (msg.arg1) {
		case 1:
			return true;
		case -3:
		case -1:
			show(R.string.tip_network_exception);
			return false;
		default:
			show(((Result) msg.obj).getMessage());
			return false;
		}
	}
}
