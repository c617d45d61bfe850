/*
 * Robolectric tests that drive the user screens by typing into fields and clicking, then check the
 * toasts, popups, dialogs, next started activity and the user saved in ServerConfig. openLogin,
 * submitLogin and logIn build on one another. submit is used wherever a click sends a request,
 * since it waits for the progress dialog to close. Clicks stopped by local checks are read right
 * after performClick.
 */
package com.jalrirex.food.ui;

import static com.jalrirex.food.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jalrirex.food.R;
import com.jalrirex.food.base.ServerConfig;
import com.jalrirex.food.ui.user.LoginAct;
import com.jalrirex.food.ui.user.MeActivity;
import com.jalrirex.food.ui.user.RegActivity;
import com.jalrirex.food.ui.user.UserCenterActivity;
import com.jalrirex.food.ui.user.UserModifyPwdActivity;
import com.jalrirex.food.ui.user.UserPwdFindAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The seeded users 13800000001 to 13800000004 have the password 123456; each test keeps to its own. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

	/**
	 * Opens the login form through the main screen's tab; with a user saved, the same tab opens
	 * MeActivity instead, so callers must have none saved.
	 */
	static LoginAct openLogin() throws Exception {
		Activity main = launch();
		main.findViewById(R.id.radio_button1).performClick();
		return next(main, LoginAct.class);
	}

	/** Submits the form and runs until the reply has closed the progress dialog that the request opened. */
	static void submit(Activity activity, int button) throws Exception {
		// Clearing old toasts first keeps a message left by an earlier step from being read as
		// this submission's result.
		ShadowToast.reset();
		activity.findViewById(button).performClick();
		// This also holds when no dialog was shown or the latest is an earlier closed one, so a
		// locally refused click returns at once.
		waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
	}

	static void submitLogin(LoginAct login, String phone, String password) throws Exception {
		type(login, R.id.login_account_et, phone);
		type(login, R.id.login_pwd_et, password);
		submit(login, R.id.login_submit_tv);
	}

	/**
	 * Fails unless the login starts UserCenterActivity; the user stays saved afterwards, which
	 * later steps in several tests rely on.
	 */
	static UserCenterActivity logIn(String phone, String password) throws Exception {
		LoginAct login = openLogin();
		submitLogin(login, phone, password);
		return next(login, UserCenterActivity.class);
	}

	@Test
	public void logInOpensTheUserCentre() throws Exception {
		UserCenterActivity centre = logIn("13800000001", "123456");
		assertEquals("13800000001", text(centre, R.id.tv_userphone));
		assertEquals("13800000001", text(centre, R.id.tv_username));
		assertEquals("13800000001", ServerConfig.getUserBean().getUsername());
	}

	@Test
	public void loginRefusesEmptyFieldsAndShowsTheServersMessageForAWrongPassword() throws Exception {
		LoginAct login = openLogin();
		submitLogin(login, "", "123456");
		assertEquals("请先输入用户名", toast());
		submitLogin(login, "13800000001", "");
		assertEquals("请先输入密码", toast());
		// A wrong password passes the local checks and gets the server's refusal; nothing is
		// started and no user is saved.
		submitLogin(login, "13800000001", "wrong1");
		assertEquals("密码错误", toast());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertNull(ServerConfig.getUserBean());
	}

	@Test
	public void afterThreeWrongTriesTheImageCodeLetsTheLoginThrough() throws Exception {
		LoginAct login = openLogin();
		View row = login.findViewById(R.id.linearLayout_yzm);
		// The row is checked before each attempt, so it must stay hidden through the first two
		// failures and show only after the third.
		for (int i = 0; i < 3; i++) {
			assertFalse(row.isShown());
			submitLogin(login, "13800000002", "wrong" + i);
		}
		assertTrue(row.isShown());
		assertNotNull(((ImageView) login.findViewById(R.id.verification)).getDrawable());

		// The code is typed before submitLogin, which retypes only the account and password, so it
		// is still in place when the form is sent.
		type(login, R.id.login_yzm_et, printed("image code", "13800000002"));
		submitLogin(login, "13800000002", "123456");
		next(login, UserCenterActivity.class);
	}

	@Test
	public void aSavedUserLogsInByItselfWhenLoginOpens() throws Exception {
		logIn("13800000001", "123456");
		// Built directly, since the main tab would open MeActivity for the saved user; LoginAct
		// then logs in by itself and starts the user centre.
		LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		next(login, UserCenterActivity.class);
	}

	static RegActivity openRegistration() throws Exception {
		LoginAct login = openLogin();
		login.findViewById(R.id.registration).performClick();
		return next(login, RegActivity.class);
	}

	static PopupWindow requestCode(RegActivity reg, String phone) throws Exception {
		type(reg, R.id.reg_mobile_et, phone);
		// The popup is read from the activity's private field before the click, so the test polls
		// the very window the activity shows for the server's reply.
		PopupWindow popup = ReflectionHelpers.getField(reg, "popupWindowOneButton");
		reg.findViewById(R.id.getIdentifyingCode).performClick();
		waitFor(popup::isShowing);
		return popup;
	}

	@Test
	public void aCodeRequestShowsTheServersMessageAndStartsTheCountdown() throws Exception {
		RegActivity reg = openRegistration();
		type(reg, R.id.reg_mobile_et, "1391234");
		reg.findViewById(R.id.getIdentifyingCode).performClick();
		assertEquals("请输入正确的手机号", toast());

		PopupWindow taken = requestCode(reg, "13800000001");
		assertEquals("该手机号已注册", text(taken.getContentView().findViewById(R.id.content)));
		assertFalse(reg.findViewById(R.id.identifyingCode).isShown());
		taken.getContentView().findViewById(R.id.botton_ok).performClick();
		assertFalse(taken.isShowing());

		PopupWindow sent = requestCode(reg, "13912345678");
		assertEquals("验证码已发送至13912345678", text(sent.getContentView().findViewById(R.id.content)));
		waitFor(() -> text(reg, R.id.identifyingCode).endsWith("秒后重新获取"));
		assertFalse(reg.findViewById(R.id.getIdentifyingCode).isShown());
		assertNotNull(printed("sms code", "13912345678"));
		reg.finish();
	}

	@Test
	public void registrationChecksItsFieldsInOrder() throws Exception {
		RegActivity reg = openRegistration();
		// Each row gives the agree box (any text ticks it), phone, SMS code, password and expected
		// toast, with the repeat always abcdeg. Each row fixes the field the row before failed on,
		// so the toasts show the order of the checks. Rows five and six try 5 and 17 characters,
		// just outside 6 to 16.
		String[][] steps = {
				{ "", "", "", "", "请选择同意用户协议" },
				{ "agree", "", "", "", "手机号不能为空" },
				{ "agree", "12345678901", "", "", "请输入正确的手机号" },
				{ "agree", "13912345670", "", "", "验证码不能为空" },
				{ "agree", "13912345670", "123456", "12345", "密码请输入6到16位字符" },
				{ "agree", "13912345670", "123456", "12345678901234567", "密码请输入6到16位字符" },
				{ "agree", "13912345670", "123456", "abcdef", "两次输入密码不一致" } };
		for (String[] step : steps) {
			((CheckBox) reg.findViewById(R.id.checkBox_agree)).setChecked(!step[0].isEmpty());
			type(reg, R.id.reg_mobile_et, step[1]);
			type(reg, R.id.reg_yzm_et, step[2]);
			type(reg, R.id.reg_pwd_et, step[3]);
			type(reg, R.id.reg_repwd_et, "abcdeg");
			reg.findViewById(R.id.reg_submit_tv).performClick();
			assertEquals(step[4], toast());
		}
	}

	@Test
	public void registeringWithTheSentCodeMakesAUserWhoCanLogIn() throws Exception {
		RegActivity reg = openRegistration();
		requestCode(reg, "13912340000");
		((CheckBox) reg.findViewById(R.id.checkBox_agree)).setChecked(true);
		// A wrong code passes the local checks and is refused by the server, leaving the form open
		// for a second try.
		type(reg, R.id.reg_yzm_et, "000000");
		type(reg, R.id.reg_pwd_et, "secret7");
		type(reg, R.id.reg_repwd_et, "secret7");
		submit(reg, R.id.reg_submit_tv);
		assertEquals("验证码错误", toast());

		type(reg, R.id.reg_yzm_et, printed("sms code", "13912340000"));
		submit(reg, R.id.reg_submit_tv);
		assertEquals("注册成功！", toast());
		assertTrue(reg.isFinishing());
		reg.finish();

		// Clearing the saved user lets openLogin reach the login form, and the new account then
		// logs in with the password chosen here.
		ServerConfig.saveUserBean(null);
		assertEquals("13912340000", text(logIn("13912340000", "secret7"), R.id.tv_username));
	}

	@Test
	public void changingThePasswordChecksItClearsTheSavedUserAndOnlyTheNewOneLogsIn() throws Exception {
		UserCenterActivity centre = logIn("13800000003", "123456");
		centre.findViewById(R.id.tv_pwd_fix).performClick();
		UserModifyPwdActivity modify = next(centre, UserModifyPwdActivity.class);
		// Rows give old, new and repeated password and the toast; the succeeding row must stay
		// last, as afterwards 123456 no longer matches.
		String[][] steps = {
				{ "", "654321", "654321", "旧密码不能为空" },
				{ "123456", "", "654321", "密码不能为空" },
				{ "123456", "654321", "654322", "两次输入密码不一致" },
				{ "000000", "654321", "654321", "原密码错误" },
				{ "123456", "654321", "654321", "修改密码成功,请重新登录" } };
		for (String[] step : steps) {
			type(modify, R.id.old_pwd_et, step[0]);
			type(modify, R.id.new_pwd_et, step[1]);
			type(modify, R.id.new_repwd_et, step[2]);
			submit(modify, R.id.submit_tv);
			assertEquals(step[3], toast());
		}
		// A successful change closes the screen and clears the saved user, which is also what lets
		// openLogin below reach the login form.
		assertTrue(modify.isFinishing());
		assertNull(ServerConfig.getUserBean());

		LoginAct login = openLogin();
		submitLogin(login, "13800000003", "123456");
		assertEquals("密码错误", toast());
		submitLogin(login, "13800000003", "654321");
		next(login, UserCenterActivity.class);
	}

	@Test
	public void meShowsTheUserAndLogsOutAfterAsking() throws Exception {
		logIn("13800000004", "123456");
		// With the user from logIn still saved, the same tab that opens LoginAct in openLogin now
		// opens MeActivity.
		Activity main = launch();
		main.findViewById(R.id.radio_button1).performClick();
		MeActivity me = next(main, MeActivity.class);
		assertEquals("陈浩", text(me, R.id.user_name));
		assertEquals("10004", text(me, R.id.position_name));
		assertEquals("13800000004", text(me, R.id.channel_name));
		me.findViewById(R.id.changePassword).performClick();
		// getNextStartedActivity removes the intent it returns, so the later wait only sees the
		// login screen started by logout.
		assertEquals(UserModifyPwdActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());

		me.findViewById(R.id.tv_logout).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出登录吗？", shadowOf(dialog).getMessage().toString());
		assertNotNull(ServerConfig.getUserBean());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> shadowOf(me).peekNextStartedActivity() != null);
		next(me, LoginAct.class);
		assertNull(ServerConfig.getUserBean());
		assertTrue(me.isFinishing());
	}

	@Test
	public void userCentreLogoutClearsTheSavedUser() throws Exception {
		UserCenterActivity centre = logIn("13800000001", "123456");
		// Unlike MeActivity, the user centre logs out without asking: the saved user is cleared
		// and the screen closes at once.
		centre.findViewById(R.id.button_log_out).performClick();
		assertNull(ServerConfig.getUserBean());
		assertTrue(centre.isFinishing());
	}

	@Test
	public void forgetPasswordOpensThePasswordFinder() throws Exception {
		LoginAct login = openLogin();
		login.findViewById(R.id.forget_pwd_tv).performClick();
		UserPwdFindAct finder = next(login, UserPwdFindAct.class);
		assertEquals("登录问题", text(finder, R.id.title_tv));
		assertEquals("http://www.foodapp.example/list-1139-1.html",
				shadowOf((WebView) finder.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
