/*
 * Changes the password by posting auth and password_str to the HEAD_MODIFYPWD address, signed with
 * a query key computed from the wrapped body. The reply is read with org.json. A status of "0"
 * sets success, and result holds the message. Any other status sets failure with the message.
 * Missing fields, network errors and malformed replies all end in failedStr.
 */
package com.jalrirex.food.http;

import com.jalrirex.food.base.ServerConfig;
import com.ocean.net.NetCallBack;
import com.ocean.util.LogUtils;
import com.ocean.util.NetConUtil;

import org.json.JSONObject;

public class UserModifyPwdTask extends BaseTask {
    public UserModifyPwdTask(NetCallBack callback) {
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            JSONObject objParams = new JSONObject();
            objParams.put("auth", params[0]);
            objParams.put("password_str", params[1]);
            objParams.put("dosubmit", 1);
            objParams = ServerConfig.wrapperJson(objParams);
            String mk = ServerConfig.wrapperJsonFunKey(objParams);
            String jsonStr = NetConUtil.sendPostRequestByJson(ServerConfig.HEAD_MODIFYPWD+ "?" + mk, objParams);
            JSONObject jr = new JSONObject(jsonStr);
            // getString throws when status is absent, which routes the reply to the catch block.
            if(jr.getString("status").equals("0")){
                flag = FLAG_SUCCESS;
                // optString yields an empty string on success when message is missing, while the
                // failure branch's getString would throw instead.
                result = jr.optString("message");
            }else{
                flag = FLAG_FAILED;
                result = jr.getString("message");
            }

        } catch (Exception e) {
            trackError(e);
            flag = FLAG_FAILED;
            result = failedStr;
            LogUtils.e(TAG + e.getMessage());

        }
        return result;
    }
}
