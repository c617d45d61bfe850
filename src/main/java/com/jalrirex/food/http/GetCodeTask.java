/*
 * Requests a verification code for a phone number and turns the server reply into a ReturnInfo
 * held in result. Positional params supply phone, typeState, auth and an optional continue value.
 * These are wrapped, given a query key computed from the wrapped object, and posted to the
 * register getcode endpoint. Any exception yields a ReturnInfo with code "-1" and failedStr.
 */
package com.jalrirex.food.http;

import com.jalrirex.food.base.ServerConfig;
import com.jalrirex.food.model.ReturnInfo;
import com.jalrirex.food.util.FastJsonUtil;
import com.ocean.net.NetCallBack;
import com.ocean.util.LogUtils;
import com.ocean.util.NetConUtil;

import org.json.JSONObject;

public class GetCodeTask extends BaseTask {
    public GetCodeTask(NetCallBack callback) {
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object... params) {
    	
    	// Created before the try so the catch block has an object to fill even when no reply was
    	// parsed.
    	ReturnInfo returnInfo = new ReturnInfo();
        try {
            JSONObject objParams = new JSONObject();
            objParams.put("phone", params[0]);
            objParams.put("typeState", params[1]);
            objParams.put("auth", params[2]);
            objParams.put("dosubmit", 1);
            // Defaults to "yes"; a fourth param replaces it.
            objParams.put("continue", "yes");
            if(params.length > 3){
            	objParams.put("continue", params[3]);
            }
            objParams = ServerConfig.wrapperJson(objParams);
            // The key is derived from the already wrapped object, so wrapping must happen first.
            String mk = ServerConfig.wrapperJsonFunKey(objParams);
            
            String jsonStr = NetConUtil.sendPostRequestByJson(ServerConfig.getBaseIp1()+"/api/2/register/getcode" + "?" + mk, objParams);
            returnInfo = FastJsonUtil.getObject(jsonStr, ReturnInfo.class);
            result = returnInfo;
            // Any other code leaves flag as it was, while result still carries the parsed reply.
            if ("0".equals(returnInfo.getCode())) {
                flag = FLAG_SUCCESS;
            }
            
        } catch (Exception e) {
            trackError(e);
            flag = FLAG_FAILED;
            returnInfo.setCode("-1");
            returnInfo.setMessage(failedStr);
            result = returnInfo;
            LogUtils.e(TAG + e.getMessage());
        }
        return result;
    }
}
