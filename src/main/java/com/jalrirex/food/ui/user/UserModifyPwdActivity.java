/*
 * Collects the old password and the new one typed twice, checks them locally and submits them
 * through UserModifyPwdTask. Both passwords are packed into one string with SecTool.encode and
 * sent together with the current op auth value. On success the stored user is cleared and the
 * screen closes, so the user has to log in again. On error the first callback argument is shown as
 * a toast.
 */
package com.jalrirex.food.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrirex.food.R;
import com.jalrirex.food.base.BaseActivity;
import com.jalrirex.food.http.UserModifyPwdTask;
import com.jalrirex.food.util.SecTool;
import com.jalrirex.food.util.UserUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.ObjTool;

/**
 * @Name 密码修改
 */
public class UserModifyPwdActivity extends BaseActivity {
	
	EditText oldPwdEt,newPwdEt,newRepwdEt;
	TextView submitTv;
	
	/**
	 * submit fills these from the text fields just before check reads them.
	 */
	String oldPwd,newPwd,reNewPwd;
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.submit_tv:
				submit();
				break;
			}
		}
	};
	
	NetCallBack modifyPwdCallBack = new NetCallBack() {
		
		@Override
		public void onSuccess(Object... obj) {
			dismissProgressDialog();
			showToast("修改密码成功,请重新登录");
			UserUtil.clearUser();
			finish();
		}
		
		@Override
		public void onError(Object... obj) {
			dismissProgressDialog();
			// obj[0] is shown as the error text; the ""+ turns it into a string even when it is
			// null.
			showToast(""+obj[0]);	
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_modifypwd);
		findViews();
	}

	/** 初始化 */
	public void findViews() {
		oldPwdEt = (EditText)findViewById(R.id.old_pwd_et);
		newPwdEt = (EditText)findViewById(R.id.new_pwd_et);
		newRepwdEt = (EditText)findViewById(R.id.new_repwd_et);
		
		submitTv = (TextView)findViewById(R.id.submit_tv);
		submitTv.setOnClickListener(clickListener);
		
		initTitle();
		
		titleRightTv.setText("修改密码");
	}

	private void submit() {
		oldPwd = oldPwdEt.getText().toString();
		newPwd = newPwdEt.getText().toString();
		reNewPwd = newRepwdEt.getText().toString();
		
		// A non-empty message from check ends the submit before any progress dialog or network
		// call.
		String errMsg = check();
		if (ObjTool.isNotNull(errMsg)) {
			showToast(errMsg);
			return;
		}else {
			String[] arr2 = { 
					oldPwd,
					newPwd
					};
			// The array keeps the old password before the new one in the single encoded string.
			String password_str = SecTool.encode(arr2);
			showProgreessDialog("数据提交中...");
			new UserModifyPwdTask(modifyPwdCallBack).execute(UserUtil.getOpAuth(),password_str);
		}
	}
	
	/**
	 * Returns the message of the first rule that fails, or null when all pass. Example: old "a",
	 * new "b", repeat "c" passes the old-password test; both new fields are present and "b"
	 * differs from "c", so the mismatch message is returned. An empty old field returns its own
	 * message without checking the new fields.
	 */
	private String check() {
		String errMsg = null;
		if (!ObjTool.isNotNull(oldPwd)) {
			errMsg = "旧密码不能为空";
		}else {
			if (ObjTool.isNotNull(newPwd) && ObjTool.isNotNull(reNewPwd)) {
				if (!newPwd.equals(reNewPwd)) {
					errMsg = "两次输入密码不一致";
				}
			}else {
				errMsg = "密码不能为空";
			}
		}
		return errMsg;
	}
	
}
