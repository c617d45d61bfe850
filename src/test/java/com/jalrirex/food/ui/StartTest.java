/*
 * Checks what happens at app start under Robolectric: the bottom bar's routing with and without a
 * logged-in user, and the update check against the stub server's releases. The update tests set
 * the versionCode the app reports before launching, so the server sees an older, compulsory or
 * current app. They then read the dialogs, toasts, files, services and notifications the app
 * produces. Downloads run on other threads, so each step is followed by waitFor or by idling the
 * main looper before its result is checked.
 */
package com.jalrirex.food.ui;

import static com.jalrirex.food.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.jalrirex.food.R;
import com.jalrirex.food.base.ServerConfig;
import com.jalrirex.food.model.UserInfo;
import com.jalrirex.food.ui.find.FindActivity;
import com.jalrirex.food.ui.user.LoginAct;
import com.jalrirex.food.ui.user.MeActivity;
import com.jalrirex.food.update.UpdateApp;
import com.jalrirex.food.update.UpdateService;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensTheBottomBarsScreens() throws Exception {
		Activity main = launch();
		assertTrue(main instanceof MainActivity);
		main.findViewById(R.id.radio_button0).performClick();
		next(main, FindActivity.class);
		main.findViewById(R.id.radio_button1).performClick();
		// With no saved user, the second bar button opens the login screen.
		next(main, LoginAct.class);

		UserInfo user = new UserInfo();
		user.setUsername("13800000004");
		// Saving any user in ServerConfig makes the app count as logged in, so the same button
		// then opens the user's own screen.
		ServerConfig.saveUserBean(user);
		main.findViewById(R.id.radio_button1).performClick();
		next(main, MeActivity.class);
	}

	/** The app's versionCode as the server sees it; the data's releases are 2 (compulsory) and 3. */
	private static Activity launchAsVersion(int versionCode) throws Exception {
		// Robolectric's package info is changed before launch so that the update check reads this
		// versionCode.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = versionCode;
		return launch();
	}

	private static AlertDialog awaitDialog() throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void anOlderAppIsOfferedTheUpdate() throws Exception {
		// Version 2 is below release 3 but not below the compulsory release 2, so the dialog can
		// be dismissed.
		Activity main = launchAsVersion(2);
		AlertDialog dialog = awaitDialog();
		assertEquals(main.getString(R.string.update_dialog_tit), shadowOf(dialog).getTitle());
		assertEquals("1. 新增专题往期回顾\n2. 优化图片加载速度", shadowOf(dialog).getMessage().toString());
		assertTrue(shadowOf(dialog).isCancelable());
	}

	@Test
	public void anAppBelowACompulsoryReleaseMustUpdate() throws Exception {
		// Version 1 is below the compulsory release 2, so the dialog gets the compulsory title and
		// cannot be cancelled.
		Activity main = launchAsVersion(1);
		AlertDialog dialog = awaitDialog();
		assertEquals(main.getString(R.string.update_com_dialog_tit), shadowOf(dialog).getTitle());
		assertEquals("1. 新增专题往期回顾\n2. 优化图片加载速度", shadowOf(dialog).getMessage().toString());
		assertFalse(shadowOf(dialog).isCancelable());
	}

	@Test
	public void aCurrentAppHearsOfItOnlyWhenItAsks() throws Exception {
		Activity main = launch();
		// Waits 1.5 seconds so that any automatic check would have answered. The app's own version
		// must produce neither a dialog nor a toast.
		long end = System.currentTimeMillis() + 1500;
		waitFor(() -> System.currentTimeMillis() > end);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(toast());

		// Passing true makes the check report an up-to-date result as a toast.
		new UpdateApp(main).checkUpdate(true);
		waitFor(() -> toast() != null);
		assertEquals("已是最新版本", toast());
	}

	@Test
	public void aDownloadNotSignedLikeTheAppIsDeletedNotInstalled() throws Exception {
		Activity main = launchAsVersion(2);
		awaitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After the confirm click, the latest dialog is the download progress dialog.
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		waitFor(() -> toast() != null);
		assertEquals("下载错误", toast());
		// The file downloads fully but fails the signature comparison, so it is deleted and no
		// installer is started.
		assertTrue(text(progress.findViewById(R.id.download_txt)).endsWith("100%"));
		assertFalse(new File(main.getExternalCacheDir(), UpdateApp.upAppName).exists());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void aHiddenDownloadShowsInANotificationUntilItIsDone() throws Exception {
		Activity main = launchAsVersion(2);
		awaitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The negative button hides the progress dialog and starts UpdateService to keep showing
		// progress.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());

		// The stub's update file arrives at once; the service is shown a download at 40% instead.
		waitFor(() -> UpdateApp.mLoadingProcess == 100);
		// The service reads progress from this shared static field, so setting it here controls
		// what the service sees.
		UpdateApp.mLoadingProcess = 40;
		UpdateService service = Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1).get();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// At 40% the service shows one notification and keeps running.
		assertEquals(1, shadowOf(notifications).size());
		assertFalse(shadowOf(service).isStoppedBySelf());
		UpdateApp.mLoadingProcess = 100;
		// Once progress reaches 100, a second of looper time lets the service see it, stop itself
		// and remove the notification.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertEquals(0, shadowOf(notifications).size());
	}
}
