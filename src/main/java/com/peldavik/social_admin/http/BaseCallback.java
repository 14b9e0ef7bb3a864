/*
 * Turns a raw ResponseBody reply into either onSuccess, with the JSON text of the envelope's data
 * member, or onError, with a code and a message. The envelope is expected to be a JSON object with
 * code, msg and data, where code 0 means success. onHideLoading runs first on every path.
 */
package com.peldavik.social_admin.http;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback implements Callback<ResponseBody> {
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        onHideLoading();
        //请求失败
        if (response.code() != 200) {
            try {
                // Any status other than 200 lands here, including other 2xx codes. A missing code
                // or msg in the error JSON yields 0 or an empty string, and an unreadable or
                // non-JSON body falls back to the HTTP status.
                String errorStr = response.errorBody().string();
                JSONObject jsObject = new JSONObject(errorStr);
                onError(jsObject.optInt("code"), jsObject.optString("msg"));
            } catch (IOException e) {
                e.printStackTrace();
                onError(response.code(), "网络异常");
            } catch (JSONException e) {
                e.printStackTrace();
                onError(response.code(), "网络异常");
            }

        } else {//请求成功
            JSONObject jsonObject = null, dataObj = null;
            JSONArray dataArr = null;
            try {
                String bodyStr = response.body().string();
                jsonObject = new JSONObject(bodyStr);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //响应体无法读取或解析
            if (jsonObject == null) {
                onError(response.code(), "网络异常");
                return;
            }
            // A missing code reads as 0, so {"msg":"x"} counts as success and reaches
            // onSuccess("").
            int code = jsonObject.optInt("code");
            //code不为0  请求失败
            if (code != 0) {
                onError(code, jsonObject.optString("msg"));
            } else {//请求成功
                // An object in data is preferred over an array. {"code":0,"data":[1,2]} gives
                // onSuccess("[1,2]"), while an absent or scalar data gives an empty string.
                dataObj = jsonObject.optJSONObject("data");
                dataArr = jsonObject.optJSONArray("data");
                if (dataObj != null) {
                    onSuccess(dataObj.toString());
                } else if (dataArr != null) {
                    onSuccess(dataArr.toString());
                } else {
                    onSuccess("");
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        System.out.println(t);
        onHideLoading();
        // Transport failures such as timeouts get the fixed code 1001, which lies above every HTTP
        // status.
        onError(1001, "网络异常");
    }

    //请求成功  获取到json数据
    public abstract void onSuccess(String json);

    //请求结束  隐藏加载
    public void onHideLoading() {
    }

    //请求失败
    public abstract void onError(int code, String error);
}
