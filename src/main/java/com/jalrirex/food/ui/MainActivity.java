/*
 * Entry screen with two bottom buttons: the first opens the find screen, the second opens the
 * profile screen when UserUtil.isLogin is true and the login screen otherwise. Neither button
 * finishes this screen, so back returns here. UpdateApp.checkUpdate(false) runs once on each
 * creation.
 */
package com.jalrirex.food.ui;

import android.os.Bundle;
import android.view.View;

import com.jalrirex.food.R;
import com.jalrirex.food.base.BaseActivity;
import com.jalrirex.food.ui.find.FindActivity;
import com.jalrirex.food.ui.user.LoginAct;
import com.jalrirex.food.ui.user.MeActivity;
import com.jalrirex.food.update.UpdateApp;
import com.jalrirex.food.util.UserUtil;

/**
 * 启动界面：底部栏打开“发现”和“我的”，并检查更新
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab);
		findViewById(R.id.radio_button0).setOnClickListener(this);
		findViewById(R.id.radio_button1).setOnClickListener(this);
		new UpdateApp(this).checkUpdate(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radio_button0:
			turnToActivity(FindActivity.class, false);
			break;
		case R.id.radio_button1:
			turnToActivity(UserUtil.isLogin() ? MeActivity.class : LoginAct.class, false);
			break;
		default:
			break;
		}
	}
}
