/*
 * Registration screen. A code request sends the 11-character mobile number to GetCodeTask; on
 * success it shows the server message in a one-button popup and starts a 60-second countdown that
 * swaps the request button for a timer label. Submit checks the agreement, mobile, code and
 * password fields in order, then calls UserController.regist. Its reply comes back on mHandler
 * and, for what 8, goes through doEnvent, which finishes the screen on success or toasts the
 * server message. onDestroy clears isActivity and cancels the timer, so no popup or tick runs
 * after the activity is gone.
 */
package com.jalrirex.food.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrirex.food.R;
import com.jalrirex.food.base.BaseActivity;
import com.jalrirex.food.http.GetCodeTask;
import com.jalrirex.food.http.UserController;
import com.jalrirex.food.model.ReturnInfo;
import com.jalrirex.food.model.UserInfo;
import com.jalrirex.food.model.template.SingleResult;
import com.jalrirex.food.util.AppUtil;
import com.jalrirex.food.util.SecTool;
import com.jalrirex.food.util.UserUtil;
import com.jalrirex.food.view.popwindow.PopupWindowListener;
import com.jalrirex.food.view.popwindow.PopupWindowOneButton;
import com.ocean.net.NetCallBack;
import com.ocean.util.AppTool;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;
import com.ocean.util.StringTool;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 用户注册
 */
public class RegActivity extends BaseActivity {
	private RegActivity mContext;
	private String mLabel;
	String mobile;
	String pwd;
	String rePwd;
	String referral;
	String yzm;

	private EditText mobileEt, pwdEt, repwdEt, yzmEt, reg_referral;
	TextView regSubmitTv, regProTv;
	String login_auth = "";
	private Button getIdentifyingCode = null;
	private TextView identifyingCode = null;
	private CheckBox checkBox_agree = null;

	// 验证码定义
	private Timer timer;
	/**
	 * Set to false in onDestroy; showPopOne checks it so that a late network callback does not try
	 * to show a popup on a destroyed window.
	 */
	private boolean isActivity = true;
	private PopupWindowOneButton popupWindowOneButton = null;

	@Override
	public void onDestroy() {
		isActivity = false;
		// The timer thread would otherwise keep posting ticks to handler after the activity is
		// destroyed.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_reg);
		init();
	}

	void init() {
		mContext = this;
		mLabel = "注册";
		findViews();
		initPaneData();
	}
	
	/**
	 * Seconds left in the code countdown; each timer tick posts the current value and then
	 * decrements it.
	 */
	private int jishi = 60;
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// what carries the remaining seconds. 60, 59 and so on are shown as labels, and 0 ends
			// the countdown by cancelling the timer and bringing back the request button, about 60
			// seconds after the first tick.
			if (msg.what == 0) {
				timer.cancel();
				identifyingCode.setVisibility(View.GONE);
				getIdentifyingCode.setVisibility(View.VISIBLE);
			} else {
				identifyingCode.setText(msg.what + "秒后重新获取");
			}
		};
	};

	public void showTime() {
		identifyingCode.setVisibility(View.VISIBLE);
		getIdentifyingCode.setVisibility(View.GONE);
		// Reset to 60 on each start, so a request made after the countdown ends counts a full
		// minute again. The first tick runs at once because the delay is 0, then one runs every
		// 1000 ms.
		jishi = 60;
		timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				handler.sendEmptyMessage(jishi--);
			}
		}, 0, 1000);
	}

	public void findViews() {
		pwdEt = (EditText) findViewById(R.id.reg_pwd_et);
		repwdEt = (EditText) findViewById(R.id.reg_repwd_et);
		mobileEt = (EditText) findViewById(R.id.reg_mobile_et);
		yzmEt = (EditText) findViewById(R.id.reg_yzm_et);
		reg_referral = (EditText) findViewById(R.id.reg_referral);

		// 协议与提交按钮
		regProTv = (TextView) findViewById(R.id.reg_protocol_tv);
		regSubmitTv = (TextView) findViewById(R.id.reg_submit_tv);
		// 异步获取验证码
		getIdentifyingCode = (Button) findViewById(R.id.getIdentifyingCode);
		identifyingCode = (TextView) findViewById(R.id.identifyingCode);
		// 是否同意用户协议
		checkBox_agree = (CheckBox) findViewById(R.id.checkBox_agree);
	}

	public void initPaneData() {
		initTitle();
		regProTv.setOnClickListener(clickListener);
		regSubmitTv.setOnClickListener(clickListener);
		getIdentifyingCode.setOnClickListener(clickListener);
		popupWindowOneButton = new PopupWindowOneButton(mContext,
				new PopupWindowOneButtonListener());
	}

	/**
	 * 统一的点击处理事件
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 获取验证码
			case R.id.getIdentifyingCode: {
				// Only the trimmed length is checked here; the stricter format check happens in
				// submit through StringTool.validateMoblie.
				if (mobileEt.getText().toString().trim().length() == 11) {
					showProgreessDialog("数据提交中....");
					new GetCodeTask(new NetCallBack() {

						@Override
						public void onSuccess(Object... obj) {
							ReturnInfo returnInfo = (ReturnInfo) obj[0];
							dismissProgressDialog();
							showPopOne(Html.fromHtml(""),returnInfo.getMessage(), "知道了");
							// 显示验证码倒计时显示按钮
							showTime();
						}

						@Override
						public void onError(Object... obj) {
							dismissProgressDialog();
							if (ObjTool.isNotNull(obj)) {
								ReturnInfo returnInfo = (ReturnInfo) obj[0];
								// An error with code "2" gets the popup, as a success does, but no
								// countdown; other codes get a toast. If the callback passes no
								// objects, only the dialog is closed.
								if ("2".equals(returnInfo.getCode())) {
									showPopOne(Html.fromHtml(""),returnInfo.getMessage(), "知道了");
								} else {
									AppTool.tlMsg(mContext,
											returnInfo.getMessage());
								}
							}

						}
					}).execute(mobileEt.getText().toString(), "reg",
							UserUtil.getOpAuth());
				} else {
					AppTool.tlMsg(mContext, "请输入正确的手机号");
				}
				break;
			}

			// 提交事件
			case R.id.reg_submit_tv: {
				submit();
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * The popup is centred over the headerBar view; when isActivity is false the call does
	 * nothing.
	 */
	protected void showPopOne(Spanned name,String info, String btn) {
		if (isActivity) {
			popupWindowOneButton.initData(name,info,btn);
			popupWindowOneButton.showAtLocation((View) findViewById(R.id.headerBar),
					Gravity.CENTER, 0, 0);
		}
	}

	private void submit() {
		pwd = pwdEt.getText().toString().trim();
		rePwd = repwdEt.getText().toString().trim();
		yzm = yzmEt.getText().toString().trim();
		mobile = mobileEt.getText().toString().trim();
		referral= reg_referral.getText().toString().trim();

		// The checks run in this order and only the first failure is reported. For example, a
		// 5-character password with a matching confirmation fails the 6-to-16 length check, and
		// the mismatch check is reached only once the length passes.
		if (!checkBox_agree.isChecked()) {
			AppTool.tlMsg(mContext, "请选择同意用户协议");
		} else if (!ObjTool.isNotNull(mobile)) {
			AppTool.tlMsg(mContext, "手机号不能为空");
		} else if (!StringTool.validateMoblie(mobile)) {
			AppTool.tlMsg(mContext, "请输入正确的手机号");
		} else if (!ObjTool.isNotNull(yzm)) {
			AppTool.tlMsg(mContext, "验证码不能为空");
		} else if (pwd.length() < 6 || pwd.length() > 16) {
			AppTool.tlMsg(mContext, "密码请输入6到16位字符");
		} else if (!pwd.equals(rePwd)) {
			AppTool.tlMsg(mContext, "两次输入密码不一致");
		} else {
				showProgreessDialog("数据提交中...");
				String[] arr = { mobile, pwd, rePwd };
				login_auth = SecTool.encode(arr);
				// The last argument is always the fixed string "yes"; mHandler passes replies with
				// what 8 on to doEnvent.
				UserController.getInstance().regist(mHandler, mobile,pwd,yzm,"yes");

			
		}
	}
	
	/**
	 * Each callback only records the tap position through AppUtil.setClickLocation.
	 */
	class PopupWindowOneButtonListener implements PopupWindowListener {
		@Override
		public void leftButListener(float x, float y, Object obj) {
			AppUtil.setClickLocation(mContext, x, y);
		}

		@Override
		public void rightButListener(float x, float y) {
			AppUtil.setClickLocation(mContext, x, y);
		}

		@Override
		public void forkListener(float x, float y) {
			AppUtil.setClickLocation(mContext, x, y);
		}

	}
	
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			dismissProgressDialog();
			switch (msg.what) {
			case -3:

			case -1: {
				show(R.string.tip_network_exception);
				break;
			}
			case 8: {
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
			LogUtils.e("user===" + user);
			// Success here is judged by getState, not by a code value as in LoginAct. A failed
			// state toasts the server message, and a null result toasts a fallback text.
			if (user != null && user.getState()) {
				// 成功
				showToast("注册成功！");
				finish();
			}else{
				showToast(user != null ? user.getMessage()+"" : "未知错误");
			}
			break;
		}
		default: {
			SingleResult<String> strs = (SingleResult<String>) msg.obj;
			showToast(strs.getMessage());
			break;
		}
		}
	}


	NetCallBack regCallBack = new NetCallBack() {

		@Override
		public void onSuccess(Object... obj) {
			dismissProgressDialog();
			if(ObjTool.isNotNull(obj)){
				LogUtils.e("obj=="+obj);
				showToast("注册成功");
			}
		}

		@Override
		public void onError(Object... obj) {
			dismissProgressDialog();
			String msg="未知错误";
			if(ObjTool.isNotNull(obj)){
				msg=obj[0]+"";
			}
			showToast(msg);
		}
	};
}
