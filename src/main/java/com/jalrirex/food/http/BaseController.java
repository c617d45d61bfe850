/*
 * Holds one static HttpUtils shared by all instances, built by the first constructor call with a
 * ten-second cache expiry. Gives subclasses helpers that post Messages to a caller's Handler and
 * do nothing when the Handler is null.
 */
package com.jalrirex.food.http;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.util.CookieUtils;

public class BaseController {

	private CookieUtils cookieUtils;
	public static HttpUtils httpUtils;
	
	public BaseController(){
		// Only the first construction creates the client; later instances reuse it and its cache
		// setting.
		if(httpUtils == null){
			httpUtils = new HttpUtils();
			httpUtils.configCurrentHttpCacheExpiry( 1000 * 10 );
		}
	}
	
	
	
	/**
	 * 发送消息
	 * 
	 * @param what
	 *            消息类型
	 * @param arg1
	 *            arg1消息类型
	 * @param data
	 *            数据
	 */
	protected void sendMsg(Handler handler,int what, int arg1, Object data) {
		if(handler == null){
			return;
		}
		// Removing queued messages with the same what means a quick burst of sends delivers only
		// the newest data.
		boolean hasOldMessage = handler.hasMessages(what);
		if (hasOldMessage) {
			handler.removeMessages(what);
		}

		Message msg = new Message();
		msg.what = what;
		msg.arg1 = arg1;
		msg.obj = data;
		handler.sendMessage(msg);
	}

	protected void sendMsg(Handler handler,int what, int arg1) {
		if(handler == null){
			return;
		}
		handler.hasMessages(what);

		Message msg = new Message();
		msg.what = what;
		msg.arg1 = arg1;
		handler.sendMessage(msg);
	}
}
