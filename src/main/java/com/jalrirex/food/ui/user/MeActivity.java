/*
 * Profile screen that shows the saved user's real name, phpssouid and username, and offers logout
 * and password change. Logout goes through a confirm dialog, then a UserController.loginOut call
 * answered on handler, then doLogoutEnvent. On success that method wipes the stored user and
 * password and returns to LoginAct.
 */
package com.jalrirex.food.ui.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.food.R;
import com.jalrirex.food.base.BaseActivity;
import com.jalrirex.food.base.ServerConfig;
import com.jalrirex.food.http.UserController;
import com.jalrirex.food.model.UserInfo;
import com.jalrirex.food.model.template.Result;

public class MeActivity extends BaseActivity {

	private RelativeLayout gongGao;
	private TextView mTvLogout;
	private ImageView head_photo_bg = null;
	private TextView user_name = null;
	private TextView position_name = null;
	private TextView channel_name = null;
	private TextView count = null;
	private RelativeLayout changePassword = null;
	private RelativeLayout drafts = null;
	private RelativeLayout help = null;
	private RelativeLayout about = null;
	private TextView mTvCount;
	private CheckBox cBoxMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 绑定控件
		setContentView(R.layout.me_layout);
		initView();
	}

	private void initView() {
		// 绑定控件
		initTitle();
		titleTv.setText("我的");
		titleRightTv.setVisibility(View.GONE);
		titleRightTv0.setVisibility(View.GONE);
		titleLeftImg.setVisibility(View.GONE);
		head_photo_bg = (ImageView) findViewById(R.id.head_photo_bg);
		user_name = (TextView) findViewById(R.id.user_name);
		position_name = (TextView) findViewById(R.id.position_name);
		channel_name = (TextView) findViewById(R.id.channel_name);
		count = (TextView) findViewById(R.id.count);
		changePassword = (RelativeLayout) findViewById(R.id.changePassword);
		// 绑定点击事件
		changePassword.setOnClickListener(this);
		drafts = (RelativeLayout) findViewById(R.id.drafts);
		drafts.setOnClickListener(this);
		mTvCount = (TextView) findViewById(R.id.count);
		mTvLogout = (TextView) findViewById(R.id.tv_logout);
		mTvLogout.setOnClickListener(this);
		help = (RelativeLayout) findViewById(R.id.help);
		help.setOnClickListener(this);
		about = (RelativeLayout) findViewById(R.id.about);
		about.setOnClickListener(this);
		gongGao=(RelativeLayout)findViewById(R.id.gonggao);
		gongGao.setOnClickListener(this);
		cBoxMsg = (CheckBox) findViewById(R.id.cbox_recive_msg);
		
		// 显示用户信息
		UserInfo userInfo = ServerConfig.getUserBean();
		user_name.setText(userInfo.getRealname());
		position_name.setText(userInfo.getPhpssouid());
		channel_name.setText(userInfo.getUsername());
	}

	// 退出登录
	private void showLogOutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要退出登录吗？");
		builder.setTitle("温馨提示提示");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 调用退出登录函数
						UserInfo user = ServerConfig.getUserBean();
						showProgreessDialog();
						UserController.getInstance().loginOut(handler,user.getUserid());
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_logout:
			showLogOutDialog();
			break;
		case R.id.changePassword:
			turnToActivity(UserModifyPwdActivity.class, false);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Only replies with what 11 reach doLogoutEnvent; any other reply just closes the progress
	 * dialog.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			dismissProgressDialog();
			switch (msg.what) {
			case 11: {
				doLogoutEnvent(msg);
				break;
			}
			default: {
				break;
			}
			}
		};
	};

	protected void doLogoutEnvent(Message msg) {
		switch (msg.arg1) {
		case 1:
		{
			
			// On arg1 1 the saved user and password are cleared before LoginAct opens; without
			// this, LoginAct.initView would find the username and log straight back in.
			ServerConfig.saveUserBean(null);
			ServerConfig.setPwd("");
			turnToActivity(LoginAct.class, true);

			break;
		}
		case -3:
		case -1: {
			show(R.string.tip_network_exception);
			break;
		}
		default: {
			// Any other arg1 is expected to carry a Result, whose message is shown as it is.
			Result result = (Result) msg.obj;
			String errorStr = result.getMessage();
			show(errorStr);
			break;
		}
		}
	}

}
