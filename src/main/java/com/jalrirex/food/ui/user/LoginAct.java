/*
 * Login screen: it either submits a saved account by itself or checks the typed name and password,
 * then calls UserController.login with mHandler as the reply target. mHandler closes the progress
 * dialog and passes only replies with what 10 on to doEnvent. There arg1 decides the outcome: 0
 * with result code 0 opens the user center, 1002 reveals the picture-captcha row with the image
 * from the reply, and other values toast the server message. The intent extra type sets whether
 * the title's back button is shown.
 */
package com.jalrirex.food.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.food.R;
import com.jalrirex.food.base.BaseActivity;
import com.jalrirex.food.base.ServerConfig;
import com.jalrirex.food.http.UserController;
import com.jalrirex.food.model.UserInfo;
import com.jalrirex.food.model.template.SingleResult;
import com.jalrirex.food.view.popwindow.PopupWindowTwoButton;
import com.lidroid.xutils.util.LogUtils;
import com.ocean.util.BitmapUtil;
import com.ocean.util.ObjTool;
import com.ocean.util.StringTool;

/**
 * 登录
 */

public class LoginAct extends BaseActivity 
{
	private String account;
	private String pwd;
	
	private EditText mEtName;
	private EditText mEtPwd;
	private TextView mTvLogin;
	private TextView forgetTv;
	private TextView registTv;
	private EditText accountEt;
	private EditText pwdEt;
	private TextView submitTv;
	private String login_auth="";
	private int  type;//0：隐藏返回按钮，1：显示返回按钮

	final int SHOW_PLG_AUTO_LOGIN = 1;

	private LinearLayout linearLayout_yzm=null;
	private EditText login_yzm_et=null;
	private ImageView verification=null;
	private TextView change_other=null;
	private PopupWindowTwoButton popupWindowTwoButton=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before initTitleView runs, because that method uses it to choose the back button's
		// visibility; a missing extra gives 0, which hides the button.
		type = getIntent().getIntExtra("type", 0);
		//初始化，绑定控件
		setContentView(R.layout.login);
		initTitleView();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() 
	{
		mTvLogin = (TextView) findViewById(R.id.login_submit_tv);
		mEtName = (EditText) findViewById(R.id.login_account_et);
		mEtPwd = (EditText) findViewById(R.id.login_pwd_et);
		forgetTv = (TextView) findViewById(R.id.forget_pwd_tv);
		registTv = (TextView) findViewById(R.id.registration);
		login_yzm_et=(EditText) findViewById(R.id.login_yzm_et);
		change_other=(TextView) findViewById(R.id.change_other);
		linearLayout_yzm=(LinearLayout) findViewById(R.id.linearLayout_yzm);
		verification=(ImageView) findViewById(R.id.verification);
		
		mTvLogin.setOnClickListener(this);
		forgetTv.setOnClickListener(this);
		registTv.setOnClickListener(this);
		
		// 已保存账号时自动登录
		UserInfo user = ServerConfig.getUserBean();
		if (null != user && ObjTool.isNotNull(user.getUsername())) {
			mEtName.setText(user.getUsername());
			mEtPwd.setText(ServerConfig.getPwd());
			showProgreessDialog("登陆中..");
			UserController.getInstance().login(mHandler, user.getUsername(),
					ServerConfig.getPwd(),"");
		}
	}
    
	private void initTitleView()
	{
		initTitle();
		titleTv.setText("登录");
		titleRightTv.setVisibility(View.GONE);
		titleRightTv0.setVisibility(View.GONE);
		if(type==0)
		{
			titleLeftImg.setVisibility(View.GONE);
		}else if(type==1){
			titleLeftImg.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 统一的点击处理事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) 
		{
			case R.id.login_submit_tv:
			{
				String username=mEtName.getText().toString();
				String pwd=mEtPwd.getText().toString();
				// Either empty field stops here with a toast; no progress dialog or request is
				// started.
				if(!ObjTool.isNotNull(username))
				{
					showToast("请先输入用户名");
					break;
				}
				if(!ObjTool.isNotNull(pwd))
				{
					showToast("请先输入密码");
					break;
				}
				
				showProgreessDialog("登录中..");
				// The captcha text is sent every time; it stays empty unless a 1002 reply made its
				// row visible and the user typed into it.
				UserController.getInstance().login(mHandler, mEtName.getText().toString(),
						mEtPwd.getText().toString(),login_yzm_et.getText().toString());	
				break;
			}
			case R.id.registration:
			{
				turnToActivity(RegActivity.class, false);
				break;
			}
			case R.id.forget_pwd_tv: 
			{
				Intent intent=new Intent(this,UserPwdFindAct.class);
				intent.putExtra("url", "http://www.foodapp.example/list-1139-1.html");
				intent.putExtra("title", "登录问题");
				startActivity(intent);
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * 请求处理返回的结果
	 * 
	 * @param msg
	 *            返回的消息，arg1 为结果状态，obj 为返回的数据对象
	 */
	protected void doEnvent(Message msg) {

		switch (msg.arg1) {
		case -3:
		case -1: {
			showToast("网络异常");
			break;
		}
		case 0: {
			@SuppressWarnings("unchecked")
			SingleResult<UserInfo> user = (SingleResult<UserInfo>) msg.obj;
			LogUtils.e("user==="+user);
			// Only a non-null reply with code 0 leads to the user center; any other code under
			// arg1 0 leaves the screen as it is, with no toast.
			if(user!=null&&user.getCode()==0)
			{
				turnToActivity(UserCenterActivity.class, true);
			}
			
		}
		break;
		// 需要输入图片验证码
		case 1002:{
			// The image code in the reply is a Base64 string; it is decoded to bytes and then to a
			// bitmap for the captcha view, and the row stays visible for the next attempt.
			linearLayout_yzm.setVisibility(View.VISIBLE);
		    SingleResult<UserInfo> user = (SingleResult<UserInfo>) msg.obj;
		    UserInfo info=user.getData();
		    if(info!=null)
		    {
		    	verification.setImageBitmap(BitmapUtil.getBitmapFromByte(StringTool.getFromBASE64(info.getImageCode()+"")));
		    }
		}
		break;
		default: {
			SingleResult<String> strs = (SingleResult<String>) msg.obj;
			showToast(strs.getMessage());
			break;
		}
		}
	}
	
	/**
	 * The progress dialog is dismissed first for every reply, so both the auto-login and the
	 * manual login dialogs close whatever the outcome.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			dismissProgressDialog();
			switch (msg.what) {
			case -3:

			case -1: {
				show(R.string.tip_network_exception);
				break;
			}
			case 10: {
				doEnvent(msg);
				break;
			}
			default: {
				dismissProgressDialog();
				break;
			}
			}
		};
	};
}
