/*
 * Singleton that sends login and registration requests through the inherited asynchronous
 * httpUtils and sends logout with a blocking call on its own thread. Every outcome is posted to
 * the caller's Handler through sendMsg: what 10 for login, 8 for registration, 11 for logout. The
 * second argument is the server's code, -1 when the reply cannot be parsed, or -3 on a network
 * failure. After a successful login or registration, the user is saved with an opAuth encoded from
 * username and password, along with the entered password.
 */
package com.jalrirex.food.http;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jalrirex.food.base.ServerConfig;
import com.jalrirex.food.model.UserInfo;
import com.jalrirex.food.model.template.SingleResult;
import com.jalrirex.food.util.SecTool;
import com.jalrirex.food.util.UserUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.ocean.app.BaseApplication;
import com.ocean.util.NetConUtil;
import com.ocean.util.ObjTool;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class UserController  extends BaseController{

	
	private static UserController singleton;
    /**
     * Sent as the host header on login and registration requests.
     */
    private static final String HOST = "usercenter.example";
    private NameValuePair nameValuePair;

    private UserController() {
    }

    /**
     * 单例模式
     * 
     * @return 返回唯一实例化
     */
    public static UserController getInstance() {
        // Created lazily on the first call; getInstance itself is not synchronized.
        if (singleton == null) {
            singleton = new UserController();
        }
        return singleton;
    }


    /**
     * 用户登录
     * @param mobile
     * @param password
     */
    public synchronized void login(final Handler handler, final String mobile,
            final String password,String code) {
    	// The auth value encodes the mobile number followed by the password twice.
    	String[] arr = {mobile,password,password};
		final String certify = SecTool.encode(arr);
    	
    	JSONObject objParams = new JSONObject();
    	try {
    		objParams.put("auth", certify);
    		objParams.put("code", code);
            objParams = ServerConfig.wrapperJson(objParams);
           
    	}catch (JSONException e) {
    		// A JSON failure is only printed; the request is still built from whatever objParams
    		// holds at this point.
    		e.printStackTrace();
    	}
    	String url = null;
    	try {
			url = ServerConfig.getBaseIp1()+ "/api/2/login"
					+ "?" + ServerConfig.wrapperJsonFunKey(objParams);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	// 设置头部请求参数和请求体数据
    	final RequestParams params = new RequestParams();
    	try {
    		// The JSON text becomes the raw POST body; the header is added in the same try, so an
    		// encoding failure skips both.
    		params.setBodyEntity(new StringEntity(objParams.toString()));
    		params.addHeader("host", HOST);
    	} catch (UnsupportedEncodingException e2) {
    		e2.printStackTrace();
    	}
    	
    	// 提交请求
    	httpUtils.configUserAgent(BaseApplication.USER_AGENT);
    	// Applied to the shared httpUtils on every call; the value is in milliseconds, so 20000 is
    	// 20 seconds.
    	httpUtils.configTimeout(20000);
    	httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
    			new RequestCallBack<String>() {
    		
    		@Override
    		public void onSuccess(ResponseInfo<String> responseInfo) {
    			String jsonStr = responseInfo.result;
    			LogUtils.e("jsongStr=" + jsonStr);
    			try {
    				SingleResult<UserInfo> result = JSON.parseObject(jsonStr,
    						new TypeReference<SingleResult<UserInfo>>() {
    				});
    				// The user is saved only when the code is 0 and data is present; other codes
    				// still reach the handler below.
    				if (result.getCode() == 0&&result.getData()!=null) {
    					UserInfo user = result.getData();
						// The entered password is put on the user before opAuth is derived from
						// username and password.
						user.set_password(password);
    					// 保存密码和认证字段
    					String[] arr1 = {user.getUsername(),user.get_password()};
    					String opAuth = SecTool.encode1(arr1);
    					user.setOpAuth(opAuth);
    					ServerConfig.saveUserBean(user);
    					ServerConfig.setPwd(password);
    				}
    				// Sent whatever the code is, so the handler must inspect the second argument
    				// to tell success from a server-side rejection.
    				sendMsg(handler, 10, result.getCode(),result);
    			} catch (com.alibaba.fastjson.JSONException e) {
    				e.printStackTrace();
    				// On a parse failure, the raw reply text goes to the handler in place of a
    				// result object.
    				sendMsg(handler, 10, -1,jsonStr);
    			}
    		}
    		
    		@Override
    		public void onFailure(HttpException error,
					String msg) {
    			LogUtils.e("error=" + error + ",msg=" + msg);
				// Network failures carry -3 and a user-facing message string.
				sendMsg(handler, 10, -3,"网络不给力");
			}
    	});
    }
    
    
    
    /**
     * 用户注册
     * @param mobile
     * @param password
     */
    public synchronized void regist(final Handler handler, final String mobile,
            final String password,String code,String iscontinue) {
    	String[] arr = {mobile,password,password};
		final String certify = SecTool.encode(arr);
    	
    	JSONObject objParams = new JSONObject();
    	try {
    		objParams.put("auth", certify);
    		objParams.put("phone", mobile);
    		objParams.put("code", code);
    		// continue is sent only when ObjTool reports it as present.
    		if(ObjTool.isNotNull(iscontinue)){
    			objParams.put("continue", iscontinue);
    		}
    		objParams = ServerConfig.wrapperJson(objParams);
    		
    	}catch (JSONException e) {
    		e.printStackTrace();
    	}
    	String url = null;
    	try {
			url = ServerConfig.getBaseIp1()+ "/api/2/register"
					+ "?" + ServerConfig.wrapperJsonFunKey(objParams);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	// 设置头部请求参数和请求体数据
    	final RequestParams params = new RequestParams();
    	try {
    		params.setBodyEntity(new StringEntity(objParams.toString()));
    		params.addHeader("host", HOST);
    	} catch (UnsupportedEncodingException e2) {
    		e2.printStackTrace();
    	}
    	
    	// 提交请求
    	httpUtils.configUserAgent(BaseApplication.USER_AGENT);
    	httpUtils.configTimeout(20000);
    	httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
    			new RequestCallBack<String>() {
    		
    		@Override
    		public void onSuccess(ResponseInfo<String> responseInfo) {
    			String jsonStr = responseInfo.result;
    			// The response carries the password, so its body is not logged
    			LogUtils.e("jsongStr received");
    			try {
    				SingleResult<UserInfo> result = JSON.parseObject(jsonStr,
    						new TypeReference<SingleResult<UserInfo>>() {
    				});
    				// Unlike login, success here is judged by getState() rather than by code 0.
    				if (result.getState()&&result.getData()!=null) {
     					UserInfo user = result.getData();
    					// When the typed mapping leaves _password empty, it is read directly from
    					// data._password in the raw JSON. If that read also fails, the exception
    					// is printed and opAuth is encoded with a null password.
    					if(user.get_password()==null){
    						try {
    							String pwd = new JSONObject(jsonStr).getJSONObject("data").getString("_password");
    							user.set_password(pwd);
    						} catch (Exception e) {
    							e.printStackTrace();
							}
    					}
    					
    					// 保存密码和认证字段
    					String[] arr1 = {user.getUsername(),user.get_password()};
    					String opAuth = SecTool.encode1(arr1);
    					user.setOpAuth(opAuth);
    					ServerConfig.saveUserBean(user);
    					// Stores the password the user entered, not the one returned by the
    					// server.
    					ServerConfig.setPwd(password);
    				}
    				// As with login, the reply's code is forwarded whether or not the user was
    				// saved.
    				sendMsg(handler, 8, result.getCode(),result);
    			} catch (com.alibaba.fastjson.JSONException e) {
    				e.printStackTrace();
    				sendMsg(handler, 8, -1,jsonStr);
    			}
    		}
    		@Override
    		public void onFailure(HttpException error,
					String msg) {
    			LogUtils.e("error=" + error + ",msg=" + msg);
				sendMsg(handler, 8, -3,"网络不给力");
			}
    	});
    }

    
  
    /**
     * 注销
     * @param id 用户id
     */
    public synchronized void loginOut(final Handler handler, 
    		final String id) {
    	// synchronized covers only starting this thread; the request itself runs afterwards on the
    	// new thread.
    	new Thread(new Runnable() {
    		
    		@Override
    		public void run() {
    			try {
    				JSONObject objParams = new JSONObject();
    				objParams.put("id", id);
    				objParams.put("auth", UserUtil.getOpAuth());
    				objParams = ServerConfig.wrapperJson(objParams);
    				
    				// Uses getBaseIp rather than getBaseIp1. The auth comes from
    				// UserUtil.getOpAuth(), not from fresh credentials.
    				String url = ServerConfig.getBaseIp()
    						+ "/api/user/logout" + "?"+ ServerConfig.wrapperJsonFunKey(objParams);
    				LogUtils.e("jsongStr=" +url);
    				String jsonStr = NetConUtil.sendPostRequestByJson(url,objParams);
    				LogUtils.e("jsongStr=" + jsonStr);
    				try {
    					SingleResult<String> result = JSON.parseObject(jsonStr,
    							new TypeReference<SingleResult<String>>() {
    					});
    					
    					// The second argument comes from getResult(), not from getCode() as in
    					// login and registration.
    					sendMsg(handler, 11, result.getResult(),result);
    				} catch (com.alibaba.fastjson.JSONException e) {
    					e.printStackTrace();
    					// These failure messages carry no object, only the code.
    					sendMsg(handler, 11, -1);
    				}
    			} catch (JSONException e1) {
    				sendMsg(handler, 11, -1);
    				e1.printStackTrace();
    			} catch (ClientProtocolException e) {
    				e.printStackTrace();
    				sendMsg(handler, 11, -3);
    			} catch (IOException e) {
    				e.printStackTrace();
    				sendMsg(handler, 11, -3);
    			}
    		}
    	}).start();
    }
    
}
