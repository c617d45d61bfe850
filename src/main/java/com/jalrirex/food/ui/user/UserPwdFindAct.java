package com.jalrirex.food.ui.user;

import android.os.Bundle;

import com.jalrirex.food.base.BaseActivity;

/**
 * @Name 密码找回
 */
public class UserPwdFindAct extends BaseActivity {
	
	/**
	 * Only calls through to BaseActivity. No layout or views are set up here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
