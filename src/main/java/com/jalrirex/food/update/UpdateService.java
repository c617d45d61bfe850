/*
 * Mirrors download progress into an ongoing notification by polling the static
 * UpdateApp.mLoadingProcess every 500 ms on the main thread. onStartCommand builds the channel,
 * the custom view and the builder, then starts the polling runnable. Each tick updates the text
 * and the bar and reposts itself until progress reaches 100, when it removes the notification and
 * stops the service. onDestroy cancels any pending tick.
 */
package com.jalrirex.food.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;

import com.jalrirex.food.R;

/**
 * Shows the running download (UpdateApp.mLoadingProcess) in a notification until it reaches 100,
 * then stops itself.
 */
public class UpdateService extends Service {
	private static final int NOTIFY_ID = 1;
	private static final String CHANNEL_ID = "update";
	private final Handler handler = new Handler(Looper.getMainLooper());
	private NotificationManager manager;
	private Notification.Builder builder;
	private RemoteViews views;

	private final Runnable refresh = new Runnable() {
		@Override
		public void run() {
			// Read on each tick and never written here, e.g. 42 shows "42%" and a bar filled to 42
			// of 100.
			int progress = UpdateApp.mLoadingProcess;
			views.setTextViewText(R.id.n_text, progress + "%");
			views.setProgressBar(R.id.n_progress, 100, progress, false);
			manager.notify(NOTIFY_ID, builder.build());
			// Any value of 100 or more ends the loop, so a value past 100 still stops the service.
			if (progress >= 100) {
				manager.cancel(NOTIFY_ID);
				stopSelf();
			} else {
				handler.postDelayed(this, 500);
			}
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				getString(R.string.update_load_txt), NotificationManager.IMPORTANCE_LOW));
		views = new RemoteViews(getPackageName(), R.layout.notification_version);
		views.setTextViewText(R.id.n_title, getString(R.string.update_load_txt));
		builder = new Notification.Builder(this, CHANNEL_ID).setSmallIcon(R.drawable.ic_launcher)
				.setCustomContentView(views).setOngoing(true);
		// Dropping a pending tick first keeps a second start from running two polling loops at
		// once.
		handler.removeCallbacks(refresh);
		handler.post(refresh);
		// The system does not restart the service on its own after killing it.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// Without this, a tick posted earlier could still run after the service is destroyed.
		handler.removeCallbacks(refresh);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
