/*
 * Asks the server whether a newer app build exists, offers the update, downloads the package and
 * hands it to the system installer. checkUpdate starts a worker thread that posts the platform and
 * version to the check_update endpoint. The reply and every later download step are posted as
 * Message codes to handler, which shows the dialogs and toasts on the thread that built this
 * object. A level-0 update gets an optional dialog; a level-1 update gets a non-cancellable one
 * that offers only updating or quitting. Beginning shows the progress dialog and downloads on
 * another thread, and installApk installs only when the package name and signatures match the
 * running app.
 */
package com.jalrirex.food.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.jalrirex.food.R;
import com.jalrirex.food.base.CustomApplication;
import com.jalrirex.food.base.ServerConfig;
import com.jalrirex.food.http.BaseController;
import com.jalrirex.food.model.Version;
import com.jalrirex.food.model.template.SingleResult;
import com.jalrirex.food.view.CustomToast;
import com.lidroid.xutils.util.LogUtils;
import com.ocean.util.NetConUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class UpdateApp extends BaseController {
	/**
	 * These are the message codes that handler reads. NO_UPDATA, declared further down, adds code
	 * 5.
	 */
	private static final int WHAT_ERROR = -1;
	private static final int WHAT_PROGRESS = 1;
	private static final int WHAT_INSTALL = 2;
	private static final int WHAT_BROADCAST = 3;
	private static final int WHAT_COMUP = 4;
	private ProgressBar mProgressBar;
	private String mServerCode;
	private String mUpCodeName, mUpInfo;
	private TextView mDownloadTxt;
	private StringBuilder mJsonVal;
	private int current;
	/**
	 * Holds the last progress percentage shown; each checkUpdate resets it to 0.
	 */
	public static int mLoadingProcess;
	private boolean mCompulsoryUpdate = true, isHint;
	// 更新文件名字
	public static String upAppName = CustomApplication.getInstance()
			.getApplicationContext().getString(R.string.apk_name);
	File downAPKFile = null;
	private Context context;

	/**
	 * context must be an Activity whenever an exit button is pressed, because those handlers cast
	 * it.
	 */
	public UpdateApp(Context context) {
		this.context = context;
	}

	/**
	 * isHint decides whether an "already up to date" reply is shown as a toast. When it is false,
	 * a check that finds no update stays silent.
	 */
	public void checkUpdate(boolean isHint) {
		this.isHint = isHint;
		current = CustomApplication.getVersionCode();
		mLoadingProcess = 0;
		if (CustomApplication.isNetWorkConnected()) {
			getServerCode(current);
		} else {
			CustomToast.makeText(context, "网络连接错误！", Toast.LENGTH_SHORT);
		}
	}

	private void getServerCode(int numberval) {
		// The request blocks, so it runs on its own thread, and its results reach the UI only
		// through handler messages.
		new Thread(new Runnable() {
			public void run() {
				try {
					JSONObject objParams = new JSONObject();
					objParams.put("platform", "android");
					objParams.put("version", CustomApplication.getVerName());
					objParams.put("versioncode", CustomApplication.getVersionCode());
					LogUtils.e("json0==" + objParams.toString());
					// From here on objParams holds the wrapped form, which also feeds
					// wrapperJsonFunKey for the query string.
					objParams = ServerConfig.wrapperJson(objParams);
					String url = ServerConfig.getBaseIp() + "/api/common/check_update" + "?"
							+ ServerConfig.wrapperJsonFunKey(objParams);
					LogUtils.e("url=" + url);
					String jsongStr = NetConUtil.sendPostRequestByJson(url, ServerConfig.wrapperJson(objParams));
					LogUtils.e("jsongStr=" + jsongStr);
					try {
						SingleResult<Version> result = JSON.parseObject(jsongStr,
								new TypeReference<SingleResult<Version>>() {});
						LogUtils.e("entity===" + result);
						// Any result code other than 1 ends the check without a message.
						if (result.getResult() == 1) {
							Version version = result.getData();
							// isnew "0" means no update and "1" means one exists; any other value
							// does nothing.
							if ("0".equals(version.getIsnew())) {
								if(isHint)
									sendMsg(NO_UPDATA, 5, result.getMessage());
							} else if ("1".equals(version.getIsnew())) {
								mUpCodeName = version.getVersion();
								mUpInfo = version.getDescription();
								// DOWNLOAD_URL is set here on the worker thread and read later by
								// Beginning's download thread, so a download depends on a check
								// that has reached this point.
								DOWNLOAD_URL = version.getDownurl();
								// Level 0 leads to the optional dialog and level 1 to the
								// compulsory one; any other level shows nothing.
								if (version.getLevel() == 0) {
									sendMsg(WHAT_BROADCAST, 0);
								} else if (1 == version.getLevel()) {
									sendMsg(WHAT_COMUP, 0);
								}
							}
						} 
					} catch (JSONException e) {
						e.printStackTrace();
						sendMsg(handler, 8, -1);
					}
				} catch (org.json.JSONException e1) {
					sendMsg(handler, 8, -1);
					e1.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					sendMsg(handler, 8, -3);
				} catch (IOException e) {
					e.printStackTrace();
					sendMsg(handler, 8, -3);
				}
			}
		}).start();
	}

	/**
	 * 开始下载
	 */
	@SuppressWarnings("deprecation")
	public void Beginning(final int type) {
		// The progress bar and text are kept in fields so that handler can update them on
		// WHAT_PROGRESS messages. They exist only after this method has run.
		@SuppressLint("InflateParams") final LinearLayout ll = (LinearLayout) LayoutInflater
				.from(context).inflate(R.layout.layout_progress, null);
		mProgressBar = (ProgressBar) ll.findViewById(R.id.down_pb);
		mDownloadTxt = (TextView) ll.findViewById(R.id.download_txt);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(ll);
		builder.setTitle(context.getString(R.string.update_load_txt));
		// With type 0 the user can hide the dialog, which starts UpdateService while the download
		// thread started below keeps running. With type 1 the only button quits the app.
		if (type == 0) {
			builder.setNegativeButton(
					context.getString(R.string.update_hide_txt),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(context,UpdateService.class);
							context.startService(intent);
							dialog.dismiss();
						}
					});
		} else if (type == 1) {
			builder.setNegativeButton("退出应用",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							CustomApplication.onExitApplication((Activity) context);
							dialog.dismiss();
						}
					});
		}
		Dialog dialog = builder.create();
		// A compulsory download cannot be dismissed with back or a touch outside the dialog.
		if (type == 1) {
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
		}
		dialog.show();

		// 开始下载
		new Thread() {
			@Override
			public void run() {
				loadFile(DOWNLOAD_URL);
			}
		}.start();

	}

	private String DOWNLOAD_URL = "";
	private File APK_DOWN_PATH = CustomApplication.getInstance()
			.getExternalCacheDir();
	private static final int NO_UPDATA = 5;

	/**
	 * Streams the response body into upAppName under the external cache directory, overwriting any
	 * earlier file, and then posts WHAT_INSTALL. Any exception posts WHAT_ERROR instead.
	 */
	public void loadFile(String url) {
		HttpClient client = new DefaultHttpClient();
		// 建立HttpGet对象
		HttpGet get = new HttpGet(url);
		try {
			// 发送请求并等待响应
			HttpResponse response = client.execute(get);
			// 获取响应服务器的数据
			HttpEntity entity = response.getEntity();
			// 获得要下载文件的实际长度
			float length = entity.getContentLength();
			InputStream is = entity.getContent();
			FileOutputStream fileOutputStream = null;
			try {
				if (is != null) {
					File file = new File(APK_DOWN_PATH, upAppName);
					LogUtils.e("file===" + file.getAbsolutePath());
					fileOutputStream = new FileOutputStream(file);
					// 这里边按字节读取entit的内容，并且将它存入文件
					byte[] buf = new byte[8192];
					int ch = -1;
					float count = 0;
					while ((ch = is.read(buf)) != -1) {
						fileOutputStream.write(buf, 0, ch);
						count += ch;
						// The percentage is bytes so far over the declared length, times 100.
						// After 4096 of 8192 bytes: 4096*100/8192 = 50.
						sendMsg(WHAT_PROGRESS, (int) (count * 100 / length));
					}
				}
				// 刷新结束，关闭写出流
				fileOutputStream.flush();
			} finally {
				// Both streams are closed even when reading or writing throws partway.
				if (is != null) {
					is.close();
				}
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			}
			// This is reached only when no exception was thrown, so installApk reads a fully
			// written file.
			sendMsg(WHAT_INSTALL, 0);
		} catch (Exception e) {
			sendMsg(WHAT_ERROR, 0);
		}
	}

	private BufferedInputStream input;

	/**
	 * Both overloads go through handler, so whatever thread calls them, handleMessage does the
	 * work on the handler's thread.
	 */
	private void sendMsg(int flag, int c) {
		Message msg = new Message();
		msg.what = flag;
		msg.arg1 = c;
		handler.sendMessage(msg);
	}
	private void sendMsg(int what, int flag,
			String c) {
		Message msg = new Message();
		msg.what = what;
		msg.arg1 = flag;
		msg.obj = c;
		handler.sendMessage(msg);
	}
	/**
	 * new Handler() binds to the looper of the thread that constructs UpdateApp. That thread needs
	 * a looper, normally the main thread, because handleMessage shows dialogs and updates views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The interrupt check applies to the handler's own thread. When the flag is set the
			// message is skipped, but it is still passed to super.
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case WHAT_INSTALL:
					installApk();
					break;
				case WHAT_ERROR:
					CustomToast.makeText(context, "下载错误", Toast.LENGTH_SHORT);
					break;
				case WHAT_PROGRESS:
					// The same value is also kept in the static mLoadingProcess.
					mProgressBar.setProgress(msg.arg1);
					mLoadingProcess = msg.arg1;
					mDownloadTxt
							.setText(new StringBuilder()
									.append(context
											.getString(R.string.update_dow_ok_txt))
									.append(mLoadingProcess).append("%"));
					break;
				case WHAT_BROADCAST:
					showDialog();
					break;
				case NO_UPDATA:
					CustomToast.makeText(context, ""+msg.obj, Toast.LENGTH_SHORT);
					break;
				case WHAT_COMUP:
					showCompulsoryDialog();
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Reads the same path that loadFile wrote. A package that fails the signature check is deleted
	 * and reported as a download error instead of being installed.
	 */
	private void installApk() {
		File apkFile = new File(APK_DOWN_PATH, upAppName);
		if (!isSignedLikeThisApp(apkFile)) {
			apkFile.delete();
			CustomToast.makeText(context, "下载错误", Toast.LENGTH_SHORT);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * Returns true only when the archive parses, carries at least one signature, declares this
	 * app's package name, and its signature array equals the installed app's element by element in
	 * the same order. If the installed package cannot be found, the result is false.
	 */
	private boolean isSignedLikeThisApp(File apkFile) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| installed.signatures == null) {
				return false;
			}
			if (!context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * The positive button starts a type 1 download. The negative button quits through
	 * onExitApplication, which casts context to Activity; there is no way to cancel.
	 */
	private void showCompulsoryDialog() {
		Dialog dialog = new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.update_com_dialog_tit))
				.setMessage(mUpInfo)
				.setPositiveButton(context.getString(R.string.update_ok_txt),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Beginning(1);
								dialog.dismiss();
							}
						})
				.setNegativeButton(
						context.getString(R.string.update_com_no_txt),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								CustomApplication.onExitApplication((Activity) context);
							}
						}).create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * In this optional prompt, declining only dismisses the dialog and accepting starts a type 0
	 * download.
	 */
	private void showDialog() {
		Dialog dialog = new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.update_dialog_tit))
				.setMessage(mUpInfo)
				.setPositiveButton(context.getString(R.string.update_ok_txt),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Beginning(0);
								dialog.dismiss();
							}
						})
				.setNegativeButton(context.getString(R.string.update_no_txt),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						}).create();
		dialog.show();
	}

	/**
	 * Fetches Url with an 8-second connection timeout, joins the body's lines without their line
	 * breaks and parses the result as a JSONObject. Any failure, whether network or parsing,
	 * returns null.
	 */
	public JSONObject getJsonObject(String Url) {
		HttpClient client = new DefaultHttpClient();
		StringBuilder sb = new StringBuilder();
		HttpGet myget = new HttpGet(Url);
		try {
			HttpParams httpParams = client.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 8000);
			HttpResponse response = client.execute(myget);
			// 得到应答的字符串，这也是一个JSON格式保存的数据
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			try {
				String s = reader.readLine();
				while (s != null) {
					sb.append(s);
					s = reader.readLine();
				}
			} finally {
				reader.close();
			}
			String js = sb.toString();
			return new JSONObject(js);
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Downloader that reads from aurl[0] but names the app-private output file after the last path
	 * segment of DOWNLOAD_URL. Progress goes through sendMsg to handler rather than
	 * publishProgress, so nothing in this class calls onProgressUpdate.
	 */
	class DownloadFileAsync extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... aurl) {
			try {

				URL url = new URL(aurl[0]);
				LogUtils.e("安装===url===" + url);
				URLConnection conexion = url.openConnection();
				conexion.connect();

				int lenghtOfFile = conexion.getContentLength();
				lenghtOfFile = (lenghtOfFile == -1) ? 0 : lenghtOfFile;

				InputStream input = new BufferedInputStream(url.openStream());
				OutputStream output = context.openFileOutput(
						DOWNLOAD_URL.substring(DOWNLOAD_URL.lastIndexOf("/")+1),
						Context.MODE_WORLD_READABLE);

				byte data[] = new byte[8192];

				long total = 0;
				int count = 0;
				while ((count = input.read(data)) != -1) {
					total += count;
					// Uses the same percentage rule as loadFile: 4096 of 8192 bytes gives 50.
					sendMsg(WHAT_PROGRESS, (int) (total * 100 / lenghtOfFile));
					output.write(data, 0, count);
				}

				output.flush();
				output.close();
				input.close();

				sendMsg(WHAT_INSTALL, 0);

			} catch (Exception e) {
				e.printStackTrace();
				sendMsg(WHAT_ERROR, 0);
			}
			return null;

		}

		@Override
		protected void onProgressUpdate(String... progress) {
			Log.d("ANDRO_ASYNC", progress[0]);

		}

		@Override
		protected void onPostExecute(String unused) {

		}
	}
}
