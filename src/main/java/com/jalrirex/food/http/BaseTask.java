/*
 * Base for AsyncTasks that report to a NetCallBack on the UI thread. onPostExecute sends the
 * result to onSuccess only when a subclass has set flag to FLAG_SUCCESS, and to onError otherwise.
 * flag starts as FLAG_FAILED, so a task that never sets it reports an error.
 */
package com.jalrirex.food.http;

import android.os.AsyncTask;

import com.ocean.net.NetCallBack;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;

public abstract class BaseTask extends AsyncTask<Object, Void, Object> {
	protected NetCallBack callback = null;

	protected Object result = null;
	
	protected String TAG = this.getClass().getName();
	
	protected int FLAG_SUCCESS = 1;
	protected int FLAG_FAILED = 2;
	protected int flag = FLAG_FAILED;
	
	protected String failedStr = "操作失败";
	
	@Override
	protected void onPostExecute( Object result) {
		// Without a callback, the result is only logged and never delivered.
		if (ObjTool.isNotNull(callback)) {
			if (flag == FLAG_SUCCESS) {
				callback.onSuccess(result);
			} else {
				callback.onError(result);
			}
		}else{
			LogUtils.e("callback为空了");
		}
	}
	
	/**
	 * 
	 * 错误处理
	 * 
	 * @param e
	 */
	protected void trackError(Exception e) {
		e.printStackTrace();
	}

}
