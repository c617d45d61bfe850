// Stand-in for xUtils 2's HttpUtils (no artifact of xUtils 2 resolves), written for this project on Apache's DefaultHttpClient.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpUtils {
	/** Kept as xUtils does; xUtils caches only GET replies, and nothing here sends a GET. */
	private long currentHttpCacheExpiry;
	private String userAgent;
	private int timeout = 15000;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void configCurrentHttpCacheExpiry(long expiry) {
		currentHttpCacheExpiry = expiry;
	}

	public void configUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	/** Runs the request (POST, the one method the app uses) on its own thread and reports on the main thread. */
	public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		final DefaultHttpClient client = new DefaultHttpClient();
		HttpParams httpParams = client.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
		HttpConnectionParams.setSoTimeout(httpParams, timeout);
		HttpProtocolParams.setUserAgent(httpParams, userAgent);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The method argument is never read, so each request is a POST, whereas xUtils
					// builds GET, PUT, DELETE and other requests from it.
					HttpPost request = new HttpPost(url);
					for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
						request.setHeader(header.getKey(), header.getValue());
					}
					request.setEntity(params.getBodyEntity());
					HttpResponse response = client.execute(request);
					final int status = response.getStatusLine().getStatusCode();
					final String body = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), "UTF-8");
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (status < 300) {
								callBack.onSuccess(new ResponseInfo<String>(body));
							} else {
								callBack.onFailure(new HttpException("HTTP " + status, null), body);
							}
						}
					});
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(new HttpException(e.getMessage(), e), e.getMessage());
						}
					});
				} finally {
					client.getConnectionManager().shutdown();
				}
			}
		}).start();
	}
}
