/*
 * Shows the stored user's name and phone number and routes taps to password change or logout.
 * onCreate and onResume both run init. init binds the views and click listeners, rebuilds the
 * popup window and re-reads the stored user, so the labels are refilled whenever the screen comes
 * back into view. Logout clears the stored user and closes the screen.
 */
package com.jalrirex.food.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.food.R;
import com.jalrirex.food.base.BaseActivity;
import com.jalrirex.food.model.RegistrationCheckResult;
import com.jalrirex.food.model.UserInfo;
import com.jalrirex.food.util.UserUtil;
import com.jalrirex.food.view.popwindow.PopupWindowListener;
import com.jalrirex.food.view.popwindow.PopupWindowOneImageView;
import com.ocean.util.AppTool;
import com.ocean.util.TranTool;

public class UserCenterActivity extends BaseActivity{
	Button loginOutBtn;
	private PopupWindowOneImageView popupWindowOneImageView = null;
	LinearLayout acCon;
	TextView cbNumTv,ylqDayTv,accountTv,todayGetTv;
	ImageView headIconIv;
	UserInfo userInfo;
	private String regMessage = "";
	private RegistrationCheckResult rcr = null;
	
	private TextView mTvUsername;
	private TextView mTvUserName;
	private TextView mTvUserPhone;
	private TextView mTvPwdFix;
	private TextView mTvAboutus;
	private TextView mTvFeedback;
	private RelativeLayout wdshdz_ll = null;
	private UserCenterActivity mContext;
	private ImageView imgUserInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nx_grzx_activity);
		init();
	}
	/**
	 * mContext has to be set before initPaneData runs, because initPaneData passes it to the popup
	 * window.
	 */
	private void init() {
		mContext=this;
		findViews();
		initPaneData();
	}
	/**
	 * The activity itself is the click listener for these four views, and its onClick dispatches
	 * on the view id.
	 */
	public void findViews() {
		
		loginOutBtn = (Button) findViewById(R.id.button_log_out);
		
		mTvPwdFix =(TextView)findViewById(R.id.tv_pwd_fix);
		mTvAboutus=(TextView)findViewById(R.id.tv_aboutus);
		mTvFeedback=(TextView)findViewById(R.id.tv_feedback);
		mTvUsername=(TextView)findViewById(R.id.tv_username);
		mTvUserPhone=(TextView)findViewById(R.id.tv_userphone);
		mTvPwdFix.setOnClickListener(this);
		mTvAboutus.setOnClickListener(this);
		mTvFeedback.setOnClickListener(this);
		loginOutBtn.setOnClickListener(this);
	}

	/**
	 * Both the popup's left button and its close control call getRegistrationInfo; the right
	 * button does nothing.
	 */
	public void initPaneData() {
		popupWindowOneImageView = new PopupWindowOneImageView(mContext,
				new PopupWindowListener() {
					@Override
					public void rightButListener(float x, float y) {

					}

					@Override
					public void leftButListener(float x, float y,
							Object obj) {
						getRegistrationInfo();
					}

					@Override
					public void forkListener(float x, float y) {
						getRegistrationInfo();
					}
				});
		userInfo = UserUtil.readUser();
		// With no stored user, the labels keep their layout text. Appending "" turns a null mobile
		// or username into the text "null" instead of passing null to setText.
		if (userInfo != null) {
			mTvUserPhone.setText(userInfo.getMobile()+"");
			mTvUsername.setText(userInfo.getUsername()+"");
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Running init here re-reads the stored user on every resume. On first launch init
		// therefore runs twice, once from onCreate and once here.
		init();
	}

	private void getRegistrationInfo() {
	}


	void baoliao() {
	
	}

	/**
	 * Only the local record is cleared through UserUtil, and then the screen closes.
	 */
	private void loginOut() {
		UserUtil.clearUser();
		finish();
	}

	/**
	 * Returns true when logged in. Otherwise it opens LoginAct, shows a prompt to log in first and
	 * returns false, so the caller can stop the action.
	 */
	private boolean checkLogin() {
		boolean flag = false;
		if (UserUtil.isLogin()) {
			flag = true;
		} else {
			TranTool.toAct(mContext, LoginAct.class);
			AppTool.tsMsg(mContext, "请先登录");
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		
		// The about-us and feedback views also send clicks here, but they fall through to the
		// default branch.
		case R.id.tv_pwd_fix:
			turnToActivity(UserModifyPwdActivity.class, false);
			break;
		case R.id.button_log_out:
			loginOut();
			break;
		default:
			break;
		}
	}
	

}
