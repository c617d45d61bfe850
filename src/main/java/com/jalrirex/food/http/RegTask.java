/*
 * Submits a registration and returns the parsed SingleResult of UserInfo, setting the success flag
 * only when its code is 0. Params arrive positionally: auth, phone, code, referral and typeState,
 * plus an optional continue value that is omitted rather than defaulted when absent. The body is
 * wrapped, then signed through a query key, then posted. Any exception, including an unparsable
 * reply, returns failedStr instead.
 */
package com.jalrirex.food.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jalrirex.food.base.ServerConfig;
import com.jalrirex.food.model.UserInfo;
import com.jalrirex.food.model.template.SingleResult;
import com.ocean.net.NetCallBack;
import com.ocean.util.LogUtils;
import com.ocean.util.NetConUtil;

import org.json.JSONObject;

public class RegTask extends BaseTask {
    public RegTask(NetCallBack callback) {
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            JSONObject objParams = new JSONObject();
            objParams.put("auth", params[0]);
            objParams.put("phone", params[1]);
            objParams.put("code", params[2]);
            objParams.put("referral", params[3]);
            objParams.put("typeState", params[4]);
            if(params.length > 5){
            	objParams.put("continue", params[5]);
            }
            objParams.put("dosubmit", 1);
            objParams = ServerConfig.wrapperJson(objParams);
            String mk = ServerConfig.wrapperJsonFunKey(objParams);
            String jsonStr = NetConUtil.sendPostRequestByJson(ServerConfig.getBaseIp1()+"/api/2/register" + "?" + mk, objParams);
           // This local shadows the inherited result field, so on success the parsed object
           // reaches the caller only through the return value; the field is written only in the
           // catch.
           SingleResult<UserInfo> result = JSON.parseObject(jsonStr, new TypeReference<SingleResult<UserInfo>>(){});
            // Fails into the catch block when the response is not valid JSON
            new JSONObject(jsonStr);
           if(result.getCode() == 0){
                flag = FLAG_SUCCESS;
            }else{
                flag = FLAG_FAILED;
            }
           return result;

        } catch (Exception e) {
            trackError(e);
            flag = FLAG_FAILED;
            // On failure the task returns a String rather than a SingleResult, so callers must
            // handle both types.
            result = failedStr;
            LogUtils.e(TAG + e.getMessage());

        }
        return result;
    }
}
